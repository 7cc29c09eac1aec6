/*
 * Continuation holding an offline store, an object, a key and a database. It forwards them with
 * the finished task to one of two OfflineQueryLogic routines.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class u implements Continuation {

    public final int a;

    public final OfflineStore c;
    public final Object b;
    public final String e;
    public final ParseSQLiteDatabase d;

    /**
     * The two constructors differ only in parameter order. Choosing this one fixes the variant at
     * 0, and the one below fixes it at 1, so argument order alone selects the routine.
     */
    public u(OfflineStore store, Object object, String key, ParseSQLiteDatabase database) {
        this.a = 0;
        this.c = store;
        this.b = object;
        this.e = key;
        this.d = database;
    }

    public u(Object object, OfflineStore store, ParseSQLiteDatabase database, String key) {
        this.a = 1;
        this.b = object;
        this.c = store;
        this.d = database;
        this.e = key;
    }

    @Override
    public Object then(Task task) {
        switch (a) {
            case 0:
                return OfflineQueryLogic.a(c, b, e, d, task);
            default:
                return OfflineQueryLogic.e(c, b, e, d, task);
        }
    }
}

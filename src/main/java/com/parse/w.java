/*
 * Continuation capturing a store, a ParseObject, a key and a database. It forwards them with the
 * finished task to OfflineQueryLogic.j for variant 0, or to OfflineStore.h0 otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class w implements Continuation {
    public final OfflineStore b;
    public final ParseObject c;
    public final String d;
    public final ParseSQLiteDatabase e;
    public final int a;

    public w(OfflineStore store, ParseObject object, String key, ParseSQLiteDatabase database, int variant) {
        this.a = variant;
        this.b = store;
        this.c = object;
        this.d = key;
        this.e = database;
    }

    @Override
    public Object then(Task task) {
        // Both routines receive the fields in the same order: store, object, key, database, then
        // the task.
        switch (a) {
            case 0:
                return OfflineQueryLogic.j(b, c, d, e, task);
            default:
                return OfflineStore.h0(b, c, d, e, task);
        }
    }
}

/*
 * Continuation capturing a store, a key and a database. It forwards them with the finished task to
 * OfflineQueryLogic.g for variant 0 and to OfflineStore.n for any other variant.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class y implements Continuation {

    public final OfflineStore b;
    public final String c;
    public final ParseSQLiteDatabase d;
    public final int a;

    public y(OfflineStore store, String key, ParseSQLiteDatabase database, int variant) {
        this.a = variant;
        this.b = store;
        this.c = key;
        this.d = database;
    }

    @Override
    public Object then(Task task) {
        switch (a) {
            case 0:
                return OfflineQueryLogic.g(b, c, d, task);
            default:
                return OfflineStore.n(b, c, d, task);
        }
    }
}

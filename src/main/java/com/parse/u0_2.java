/*
 * Continuation that captures a key and a database. It passes them with the completed task to
 * OfflineStore.R for variant 0, or to OfflineStore.l0 for any other variant.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class u0_2 implements Continuation {

    public final int a;

    public final String b;
    public final ParseSQLiteDatabase c;

    public u0_2(String key, ParseSQLiteDatabase database, int variant) {
        this.a = variant;
        this.b = key;
        this.c = database;
    }

    @Override
    public Object then(Task task) {
        switch (a) {
            case 0:
                return OfflineStore.R(b, c, task);
            default:
                return OfflineStore.l0(b, c, task);
        }
    }
}

/*
 * Holds an offline store, a list and a database so that a task chain can resume in one of two
 * offline store handlers. Both handlers take these three values in that order, followed by the
 * finished task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

/**
 * Continuation on a list and a database that forwards to one of two offline store handlers,
 * selected by {@link #kind}.
 */
public final class OfflineListContinuation implements Continuation {
    public final int kind;

    public final OfflineStore store;
    public final List list;
    public final ParseSQLiteDatabase database;

    public OfflineListContinuation(
            OfflineStore offlineStore,
            List list,
            ParseSQLiteDatabase parseSQLiteDatabase,
            int kind) {
        this.kind = kind;
        this.store = offlineStore;
        this.list = list;
        this.database = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        // Only 0 selects the first handler. Every other value, including a negative one, selects
        // the second.
        switch (this.kind) {
            case 0:
                return OfflineStore.continueWithListAndDatabase1(this.store, this.list, this.database, task);
            default:
                return OfflineStore.continueWithListAndDatabase2(this.store, this.list, this.database, task);
        }
    }
}

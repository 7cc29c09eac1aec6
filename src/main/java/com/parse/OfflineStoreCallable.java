/*
 * Runs against a database that is supplied at call time rather than captured. It forwards the
 * store, one data value and that database to one of two offline store handlers.
 */
package com.parse;

/**
 * Database callable that forwards to one of two offline store handlers, selected by {@link #kind}.
 */
public final class OfflineStoreCallable implements OfflineStore.SQLiteDatabaseCallable {
    public final int kind;

    public final OfflineStore store;
    public final Object data;

    public OfflineStoreCallable(OfflineStore offlineStore, Object data, int kind) {
        this.kind = kind;
        this.store = offlineStore;
        this.data = data;
    }

    @Override
    public final Object call(ParseSQLiteDatabase database) {
        // The data is cast here, so kind 0 needs a String list name and any other kind needs a
        // ParseObject. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                String listName = (String) this.data;
                return OfflineStore.callWithString(this.store, listName, database);
            default:
                ParseObject parseObject = (ParseObject) this.data;
                return OfflineStore.callWithObject(this.store, parseObject, database);
        }
    }
}

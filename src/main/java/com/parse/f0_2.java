/*
 * Database callable holding an OfflineStore, a class name, a query state and a user. When called
 * with a ParseSQLiteDatabase, it passes all of them to OfflineStore.h for kind 0 or OfflineStore.p
 * otherwise.
 */
package com.parse;

public final class f0_2 implements OfflineStore.SQLiteDatabaseCallable {
    public final int a;
    public final OfflineStore b;
    public final String c;
    public final ParseQuery.State d;
    public final ParseUser e;

    public f0_2(OfflineStore offlineStore, String className, ParseQuery.State queryState, ParseUser parseUser, int kind) {
        this.a = kind;
        this.b = offlineStore;
        this.c = className;
        this.d = queryState;
        this.e = parseUser;
    }

    /**
     * The database comes from the caller of call and is not stored, so one instance can run
     * against whichever database it is handed at that moment.
     */
    @Override
    public final Object call(ParseSQLiteDatabase db) {
        switch (this.a) {
            case 0:
                return OfflineStore.h(this.b, this.c, this.d, this.e, db);
            // Any kind other than 0 selects p.
            default:
                return OfflineStore.p(this.b, this.c, this.d, this.e, db);
        }
    }
}

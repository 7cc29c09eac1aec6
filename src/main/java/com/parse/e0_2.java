/*
 * Continuation holding an OfflineStore, a ParseObject and a ParseSQLiteDatabase. It forwards them
 * to one of six OfflineStore static methods, chosen by the kind. Two constructors exist and differ
 * only in parameter order. Both fill the same fields, so then behaves the same whichever one built
 * the instance.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class e0_2 implements Continuation {
    public final int a;
    public final OfflineStore b;
    public final ParseObject d;
    public final ParseSQLiteDatabase c;

    /**
     * Store, object, database order. Callers pass the arguments in this order when using this
     * overload.
     */
    public e0_2(OfflineStore offlineStore, ParseObject parseObject, ParseSQLiteDatabase parseSQLiteDatabase, int kind) {
        this.a = kind;
        this.b = offlineStore;
        this.d = parseObject;
        this.c = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        // Every handler receives the store, the object and the database in that order, whatever
        // constructor was used. Kinds 0 to 4 pick o0, I, n0, J and t, and any other value picks c.
        switch (this.a) {
            case 0:
                return OfflineStore.o0(this.b, this.d, this.c, task);
            case 1:
                return OfflineStore.I(this.b, this.d, this.c, task);
            case 2:
                return OfflineStore.n0(this.b, this.d, this.c, task);
            case 3:
                return OfflineStore.J(this.b, this.d, this.c, task);
            case 4:
                return OfflineStore.t(this.b, this.d, this.c, task);
            default:
                return OfflineStore.c(this.b, this.d, this.c, task);
        }
    }

    /**
     * Store, database, object order. The compiler picks between the two overloads by argument
     * type, so swapping the object and database arguments selects the other constructor rather
     * than mis-assigning fields.
     */
    public e0_2(OfflineStore offlineStore, ParseSQLiteDatabase parseSQLiteDatabase, ParseObject parseObject, int kind) {
        this.a = kind;
        this.b = offlineStore;
        this.c = parseSQLiteDatabase;
        this.d = parseObject;
    }
}

/*
 * Continuation bound to one ParseSQLiteDatabase. For kinds 0 to 6 it hands the database and the
 * finished task to an OfflineStore static method. For kinds 7 to 12 and every other value it hands
 * them to a ParseSQLiteDatabase static method instead.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class d0_2 implements Continuation {
    public final int a;
    public final ParseSQLiteDatabase b;

    /**
     * One database instance serves whichever of the fourteen routes the kind picks. The kind is
     * not validated at construction.
     */
    public d0_2(ParseSQLiteDatabase parseSQLiteDatabase, int kind) {
        this.a = kind;
        this.b = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        // For example, kind 3 calls OfflineStore.F, while kind 13 and kind 99 both land on
        // ParseSQLiteDatabase.a through the default branch.
        switch (this.a) {
            case 0:
                return OfflineStore.A(this.b, task);
            case 1:
                return OfflineStore.X(this.b, task);
            case 2:
                return OfflineStore.s(this.b, task);
            case 3:
                return OfflineStore.F(this.b, task);
            case 4:
                return OfflineStore.q(this.b, task);
            case 5:
                return OfflineStore.U(this.b, task);
            case 6:
                return OfflineStore.E(this.b, task);
            case 7:
                return ParseSQLiteDatabase.g(this.b, task);
            case 8:
                return ParseSQLiteDatabase.b(this.b, task);
            case 9:
                return ParseSQLiteDatabase.v(this.b, task);
            case 10:
                return ParseSQLiteDatabase.s(this.b, task);
            case 11:
                return ParseSQLiteDatabase.w(this.b, task);
            case 12:
                return ParseSQLiteDatabase.k(this.b, task);
            default:
                return ParseSQLiteDatabase.a(this.b, task);
        }
    }
}

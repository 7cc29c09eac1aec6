/*
 * Continuation pairing an OfflineStore with a ParseSQLiteDatabase. It passes both, with the
 * finished task, to OfflineStore.V, f0, C or Q, chosen by the kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class g0_2 implements Continuation {
    public final int a;
    public final OfflineStore b;
    public final ParseSQLiteDatabase c;

    public g0_2(OfflineStore offlineStore, ParseSQLiteDatabase parseSQLiteDatabase, int kind) {
        this.a = kind;
        this.b = offlineStore;
        this.c = parseSQLiteDatabase;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 maps to V, 1 to f0, and 2 to C. Any other value goes to Q.
        switch (this.a) {
            case 0:
                return OfflineStore.V(this.b, this.c, task);
            case 1:
                return OfflineStore.f0(this.b, this.c, task);
            case 2:
                return OfflineStore.C(this.b, this.c, task);
            default:
                return OfflineStore.Q(this.b, this.c, task);
        }
    }
}

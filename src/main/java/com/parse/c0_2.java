/*
 * Continuation that carries one SQLiteDatabaseCallable and gives it, with the finished task, to
 * OfflineStore.o for kind 0 or OfflineStore.m otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class c0_2 implements Continuation {
    public final int a;
    public final OfflineStore.SQLiteDatabaseCallable b;

    public c0_2(OfflineStore.SQLiteDatabaseCallable callable, int kind) {
        this.a = kind;
        this.b = callable;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return OfflineStore.o(this.b, task);
            default:
                // Every kind except 0 reaches m.
                return OfflineStore.m(this.b, task);
        }
    }
}

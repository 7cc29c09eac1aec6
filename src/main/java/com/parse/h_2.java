/*
 * Continuation bound to one CachedCurrentUserController. It passes the controller and the finished
 * task to its static method a for kind 0, or m for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h_2 implements Continuation {
    public final int a;
    public final CachedCurrentUserController b;

    public h_2(CachedCurrentUserController cachedCurrentUserController, int kind) {
        this.a = kind;
        this.b = cachedCurrentUserController;
    }

    @Override
    public final Object then(Task task) {
        // Only kind 0 reaches a. Every other value, negative ones included, reaches m.
        switch (this.a) {
            case 0:
                return CachedCurrentUserController.a(this.b, task);
            default:
                return CachedCurrentUserController.m(this.b, task);
        }
    }
}

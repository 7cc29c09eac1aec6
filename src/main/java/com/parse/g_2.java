/*
 * Continuation pairing a CachedCurrentUserController with a boolean. It hands both, with the
 * finished task, to one of three static methods on that controller class.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class g_2 implements Continuation {
    public final int a;
    public final CachedCurrentUserController b;
    public final boolean c;

    /**
     * The boolean is stored as given and read only when then forwards it.
     */
    public g_2(CachedCurrentUserController cachedCurrentUserController, boolean isLazy, int kind) {
        this.a = kind;
        this.b = cachedCurrentUserController;
        this.c = isLazy;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 calls l, 1 calls i, and any other value calls c.
        switch (this.a) {
            case 0:
                return CachedCurrentUserController.l(this.b, this.c, task);
            case 1:
                return CachedCurrentUserController.i(this.b, this.c, task);
            default:
                return CachedCurrentUserController.c(this.b, this.c, task);
        }
    }
}

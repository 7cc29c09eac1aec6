/*
 * Continuation pairing a CachedCurrentUserController with a ParseUser. It forwards the pair and
 * the finished task to one of four static methods on that controller class, chosen by the kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class e implements Continuation {
    public final int a;
    public final CachedCurrentUserController b;
    public final ParseUser c;

    public e(CachedCurrentUserController cachedCurrentUserController, ParseUser parseUser, int kind) {
        this.a = kind;
        this.b = cachedCurrentUserController;
        this.c = parseUser;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 calls e, 1 calls n, 2 calls f, and every other value calls j. The letters are not
        // in kind order.
        switch (this.a) {
            case 0:
                return CachedCurrentUserController.e(this.b, this.c, task);
            case 1:
                return CachedCurrentUserController.n(this.b, this.c, task);
            case 2:
                return CachedCurrentUserController.f(this.b, this.c, task);
            default:
                return CachedCurrentUserController.j(this.b, this.c, task);
        }
    }
}

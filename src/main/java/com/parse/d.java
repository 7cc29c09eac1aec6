/*
 * Continuation pairing a CachedCurrentInstallationController with a ParseInstallation. It passes
 * both, with the finished task, to one of three static methods on that controller class.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class d implements Continuation {
    public final int a;
    public final CachedCurrentInstallationController b;
    public final ParseInstallation c;

    public d(CachedCurrentInstallationController cachedCurrentInstallationController, ParseInstallation parseInstallation, int kind) {
        this.a = kind;
        this.b = cachedCurrentInstallationController;
        this.c = parseInstallation;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 calls b, kind 1 calls a, and anything else calls c. The method letters do not
        // follow the kind order, so map them by case label, not by position.
        switch (this.a) {
            case 0:
                return CachedCurrentInstallationController.b(this.b, this.c, task);
            case 1:
                return CachedCurrentInstallationController.a(this.b, this.c, task);
            default:
                return CachedCurrentInstallationController.c(this.b, this.c, task);
        }
    }
}

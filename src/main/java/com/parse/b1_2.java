/*
 * Continuation bound to one ParseInstallation. It hands that installation and the finished task to
 * ParseInstallation.j0 for kind 0, or to l0 for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class b1_2 implements Continuation {
    public final int a;
    public final ParseInstallation b;

    public b1_2(ParseInstallation parseInstallation, int kind) {
        this.a = kind;
        this.b = parseInstallation;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParseInstallation.j0(this.b, task);
            default:
                return ParseInstallation.l0(this.b, task);
        }
    }
}

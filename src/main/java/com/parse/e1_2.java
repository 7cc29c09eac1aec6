/*
 * Continuation bound to one ParseOperationSet. It hands the operation set and the finished task to
 * ParseObject.p for kind 0, or to a0 for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class e1_2 implements Continuation {
    public final int a;
    public final ParseOperationSet b;

    public e1_2(ParseOperationSet parseOperationSet, int kind) {
        this.a = kind;
        this.b = parseOperationSet;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParseObject.p(this.b, task);
            // Every kind except 0 reaches a0.
            default:
                return ParseObject.a0(this.b, task);
        }
    }
}

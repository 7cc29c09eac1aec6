/*
 * Continuation carrying a ParseObject and a ParseOperationSet. It forwards both, with the finished
 * task, to ParseObject.L, l or q, chosen by the kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h1_2 implements Continuation {
    public final int a;
    public final ParseObject b;
    public final ParseOperationSet c;

    public h1_2(ParseObject parseObject, ParseOperationSet parseOperationSet, int kind) {
        this.a = kind;
        this.b = parseObject;
        this.c = parseOperationSet;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 maps to L and kind 1 to l. Any other value maps to q.
        switch (this.a) {
            case 0:
                return ParseObject.L(this.b, this.c, task);
            case 1:
                return ParseObject.l(this.b, this.c, task);
            default:
                return ParseObject.q(this.b, this.c, task);
        }
    }
}

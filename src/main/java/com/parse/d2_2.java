/*
 * Continuation carrying a ParseUser and a ParseOperationSet. It sends both, with the finished
 * task, to ParseUser.j0, I0 or q0, chosen by the kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class d2_2 implements Continuation {
    public final int a;
    public final ParseUser b;
    public final ParseOperationSet c;

    public d2_2(ParseUser parseUser, ParseOperationSet parseOperationSet, int kind) {
        this.a = kind;
        this.b = parseUser;
        this.c = parseOperationSet;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 maps to j0 and kind 1 to I0. Any other value goes to q0.
        switch (this.a) {
            case 0:
                return ParseUser.j0(this.b, this.c, task);
            case 1:
                return ParseUser.I0(this.b, this.c, task);
            default:
                return ParseUser.q0(this.b, this.c, task);
        }
    }
}

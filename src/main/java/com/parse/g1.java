/*
 * Continuation carrying a list of objects and a boolean. It forwards both, with the finished task,
 * to ParseObject.V for kind 0 or ParseObject.f otherwise.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class g1 implements Continuation {
    public final int a;
    public final List b;
    public final boolean c;

    public g1(int kind, List objects, boolean fetchAfterSave) {
        this.a = kind;
        this.b = objects;
        this.c = fetchAfterSave;
    }

    @Override
    public final Object then(Task task) {
        switch (this.a) {
            case 0:
                return ParseObject.V(this.b, this.c, task);
            // Every kind except 0 reaches f. The list and the flag are passed through unchanged.
            default:
                return ParseObject.f(this.b, this.c, task);
        }
    }
}

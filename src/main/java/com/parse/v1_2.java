/*
 * Continuation that forwards its variant, a batch list and the finished task to
 * ParseRESTObjectBatchCommand.f, so the variant is interpreted there rather than here.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.ArrayList;

public final class v1_2 implements Continuation {
    public final int a;
    public final ArrayList b;

    public v1_2(ArrayList batch, int variant) {
        this.a = variant;
        this.b = batch;
    }

    @Override
    public Object then(Task task) {
        return ParseRESTObjectBatchCommand.f(a, b, task);
    }
}

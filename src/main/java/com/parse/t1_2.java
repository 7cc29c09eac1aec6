/*
 * Continuation that keeps a query, its state and a completion source. When the prior task ends, it
 * hands all three plus that task to one of three ParseQuery routines chosen by the variant.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class t1_2 implements Continuation {

    public final int a;
    public final ParseQuery b;
    public final ParseQuery.State c;
    public final TaskCompletionSource d;

    public t1_2(ParseQuery query, ParseQuery.State state, TaskCompletionSource source, int variant) {
        this.a = variant;
        this.b = query;
        this.c = state;
        this.d = source;
    }

    @Override
    public Object then(Task task) {
        switch (a) {
            case 0:
                return ParseQuery.a(b, c, d, task);
            case 1:
                return ParseQuery.j(b, c, d, task);
            // Every variant other than 0 and 1 lands here.
            default:
                return ParseQuery.e(b, c, d, task);
        }
    }
}

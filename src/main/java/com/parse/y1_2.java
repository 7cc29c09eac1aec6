/*
 * Continuation that keeps a completion source. After the prior task ends, it passes the source
 * with that task to ParseRequest.e for variant 0, or to ParseObject.O for any other variant.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class y1_2 implements Continuation {
    public final int a;
    public final TaskCompletionSource b;

    public y1_2(TaskCompletionSource source, int variant) {
        this.a = variant;
        this.b = source;
    }

    @Override
    public Object then(Task t) {
        switch (a) {
            case 0:
                return ParseRequest.e(b, t);
            default:
                return ParseObject.O(b, t);
        }
    }
}

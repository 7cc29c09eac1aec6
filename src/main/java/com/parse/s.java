/*
 * Continuation that keeps one earlier task b and, when its own task t finishes, passes both tasks
 * to one of eight static handlers picked by the variant a, returning whatever that handler
 * returns.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class s implements Continuation {
    public final int a;
    public final Task b;

    public s(Task task, int variant) {
        this.a = variant;
        this.b = task;
    }

    @Override
    public Object then(Task t) {
        switch (a) {
            case 0:
                return OfflineObjectStore.e(b, t);
            case 1:
                return ParsePinningEventuallyQueue.e(b, t);
            case 2:
                return TaskQueue.c(b, t);
            case 3:
                return TaskQueue.a(b, t);
            case 4:
                return ParseConfig.a(b, t);
            case 5:
                return ParseObject.v(b, t);
            case 6:
                return ParseObject.P(b, t);
            // Variant 7, any larger value and any negative value all land here.
            default:
                return ParseObject.z(b, t);
        }
    }
}

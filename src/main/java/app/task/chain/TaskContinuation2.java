/*
 * Continuation that wraps another continuation and, on then, passes it with the incoming task to
 * Task.h when mode is 0 or to Task.e for any other mode, returning that result unchanged.
 */
package app.task.chain;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class TaskContinuation2 implements Continuation {

    public final int mode;

    public final Continuation continuation;

    public TaskContinuation2(final Continuation continuation, final int mode) {
        this.mode = mode;

        this.continuation = continuation;
    }

    @Override
    public Object then(final Task task) {

        switch (mode) {
            case 0:
                return Task.h(continuation, task);
            default:
                return Task.e(continuation, task);
        }
    }
}

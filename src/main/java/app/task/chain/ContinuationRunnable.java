/*
 * Runnable that holds a completion source, a continuation and a task, and when run passes all
 * three unchanged to one of two static Task methods chosen by mode.
 */
package app.task.chain;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class ContinuationRunnable implements Runnable {

    public final int mode;

    public final TaskCompletionSource source;
    public final Continuation continuation;
    public final Task task;

    public ContinuationRunnable(final TaskCompletionSource source, final Continuation continuation,
                                final Task task, final int mode) {
        this.mode = mode;

        this.source = source;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void run() {

        // Only mode 0 reaches Task.d; every other value, negative ones included, falls through to
        // Task.f.
        switch (mode) {
            case 0:
                Task.d(source, continuation, task);
                break;
            default:
                Task.f(source, continuation, task);
                break;
        }
    }
}

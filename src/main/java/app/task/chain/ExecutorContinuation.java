/*
 * Continuation that holds a completion source, an inner continuation and an executor, and on then
 * hands those three plus the incoming task to one of two static Task methods, returning whatever
 * that method returns.
 */
package app.task.chain;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class ExecutorContinuation implements Continuation {

    public final int mode;

    public final TaskCompletionSource source;
    public final Continuation continuation;
    public final Executor executor;

    public ExecutorContinuation(final TaskCompletionSource source, final Continuation continuation,
                                final Executor executor, final int mode) {
        this.mode = mode;

        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public Object then(final Task task) {

        // Mode 0 selects Task.g and any other mode selects Task.k, each with the same four
        // arguments in the same order.
        switch (mode) {
            case 0:
                return Task.g(source, continuation, executor, task);
            default:
                return Task.k(source, continuation, executor, task);
        }
    }
}

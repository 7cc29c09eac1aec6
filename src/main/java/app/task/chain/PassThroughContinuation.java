/*
 * Continuation whose then passes the task straight to Task.a and returns that call's result.
 */
package app.task.chain;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class PassThroughContinuation implements Continuation {
    @Override public Object then(Task task) {
        return Task.a(task);
    }
}

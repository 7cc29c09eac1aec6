/*
 * Keeps the state of a suspended ResultFactory.withTimeout call, with slots for the timeout in
 * milliseconds and the block. invokeSuspend stores the outcome, marks the label and re-enters
 * withTimeout.
 */
package app.publish2;

import app.async.ResultFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class TimeoutContinuation2 extends ContinuationImpl {

    public long timeoutMillis;
    public Function1 block;
    public Object result;
    public int resultState;

    /**
     * Holds no owner object, because withTimeout is called statically.
     */
    public TimeoutContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;

        return ResultFactory.withTimeout(0L, null, this);
    }
}

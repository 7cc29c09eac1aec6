/*
 * Resumption frame for ClassResolverContext.onExecute. Each resume stores the incoming value, sets
 * the sign bit of state, and calls onExecute again with this frame as the continuation.
 */
package nodes;

import coroutines.SuspendContinuation;
import suspending.Continuation2;

public final class ContinuationRunner extends Continuation2 {
	
    public Object result;
	
    public int state;
	
    public final ClassResolverContext context;

    public ContinuationRunner(ClassResolverContext compilerClassVisitor, SuspendContinuation continuation) {
        super(continuation);
        context = compilerClassVisitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return context.onExecute(this);
    }
}

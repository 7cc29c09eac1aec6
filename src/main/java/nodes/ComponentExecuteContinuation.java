/*
 * Resumption frame for LoopNode.onExecute: it keeps the child iterator and the last resumed value
 * between suspensions, and hands itself back to onExecute when resumed.
 */
package nodes;

import java.util.Iterator;

import coroutines.SuspendContinuation;
import suspending.Continuation2;

public final class ComponentExecuteContinuation extends Continuation2 {
	
    public Iterator iterator;
	
    public Object result;
	
    public int state;
	
    public final LoopNode loopNode;

    public ComponentExecuteContinuation(LoopNode loopNode, SuspendContinuation continuation) {
        super(continuation);
        this.loopNode = loopNode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of state is set on every resume before control goes back to onExecute.
        state |= Integer.MIN_VALUE;
        return loopNode.onExecute(this);
    }
}

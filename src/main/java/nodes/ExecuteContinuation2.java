/*
 * Resumption frame for SwipeNode.onExecute that keeps two longs, a count and an index across
 * suspensions. Each resume stores the value, sets the sign bit of state and re-enters onExecute.
 */
package nodes;

import coroutines.SuspendContinuation;
import suspending.Continuation2;

public final class ExecuteContinuation2 extends Continuation2 {
	
    public long first;
	
    public long second;
	
    public int count;
	
    public int index;
	
    public Object result;
	
    public int state;
	
    public final SwipeNode content;
	
	
	public ExecuteContinuation2(SwipeNode swipeNode, SuspendContinuation continuation) {
		super(continuation);
		content = swipeNode;
	}

	@Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return content.onExecute(this);
    }
}

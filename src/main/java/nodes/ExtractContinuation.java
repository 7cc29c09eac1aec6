/*
 * Resumption frame for SwipeNode2.onExecute. It keeps a count, an index, from and to offsets and a
 * duration across suspensions. On resume it records the value, sets state's sign bit and calls
 * onExecute again with itself.
 */
package nodes;

import coroutines.SuspendContinuation;
import suspending.Continuation2;

public final class ExtractContinuation extends Continuation2 {
	
    public int count;
	
    public int index;
	
    public long fromOffset;
	
    public long toOffset;
	
    public long duration;
	
    public Object result;
	
    public int state;
	
    public final SwipeNode2 node;

    public ExtractContinuation(SwipeNode2 swipeNode2, SuspendContinuation continuation) {
        super(continuation);
        node = swipeNode2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return node.onExecute(this);
    }
}

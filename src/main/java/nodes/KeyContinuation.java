/*
 * Resumption frame for SwipeNode2.awaitCondition: it keeps the pending check function and records
 * each resumed value. It sets the sign bit of state and re-enters awaitCondition with a null first
 * argument.
 */
package nodes;

import kotlin.jvm.functions.Function0;

import suspending.Continuation2;

public final class KeyContinuation extends Continuation2 {
	
    public Function0 check;
	
    public Object result;
	
    public int state;
	
    public final SwipeNode2 node;

    public KeyContinuation(SwipeNode2 swipeNode2, Continuation2 continuation) {
        super(continuation);
        node = swipeNode2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return node.awaitCondition(null, this);
    }
}

/*
 * Resumption frame for SwipeNode.checkCondition: it keeps the pending check function and the
 * resumed value. It then re-enters checkCondition with a null first argument, so the frame's saved
 * fields carry the state.
 */
package nodes;

import kotlin.jvm.functions.Function0;

import suspending.Continuation2;

public final class ConditionRunContinuation extends Continuation2 {
	
    public Function0 check;
	
    public Object result;
	
    public int state;
	
    public final SwipeNode node;

    public ConditionRunContinuation(SwipeNode swipeNode, Continuation2 continuation) {
        super(continuation);
        node = swipeNode;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return node.checkCondition(null, this);
    }
}

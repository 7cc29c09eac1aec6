/*
 * Holds resume state for GestureNode2.runWhenRunning: invokeSuspend stores the incoming value,
 * sets the sign bit of label and re-enters runWhenRunning with null as its first argument and this
 * object as the second.
 */
package nodes;

import kotlin.jvm.functions.Function0;

public final class ActionInvokeContinuation extends na.c {

    public Function0 action;

    public Object result;

    public int label;

    public final GestureNode2 node;

    public ActionInvokeContinuation(GestureNode2 node, na.c completion) {
        super(completion);
        this.node = node;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.node.runWhenRunning(null, this);
    }
}

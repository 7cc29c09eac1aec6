/*
 * Holds resume state for TextFindNode.onExecute: each call to invokeSuspend stores the incoming
 * value, sets the sign bit of label and re-enters onExecute with this object.
 */
package nodes;

public final class SuspendContinuation extends na.c {

    public Object result;

    public int label;

    public final TextFindNode node;

    public SuspendContinuation(TextFindNode node, la.c completion) {
        super(completion);
        this.node = node;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.node.onExecute(this);
    }
}

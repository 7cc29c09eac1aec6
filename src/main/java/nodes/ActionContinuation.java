/*
 * Holds resume state for ReadColorNode.onExecute: each call to invokeSuspend stores the incoming
 * value, sets the sign bit of label and re-enters onExecute with this same object.
 */
package nodes;

public final class ActionContinuation extends na.c {

    public Object result;

    public int label;

    public final ReadColorNode node;

    public ActionContinuation(ReadColorNode node, la.c completion) {
        super(completion);
        this.node = node;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the other bits, so a label
        // of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.node.onExecute(this);
    }
}

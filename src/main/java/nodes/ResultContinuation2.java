/*
 * Holds resume state for OcrRegionNode.onExecute: each call to invokeSuspend stores the incoming
 * value, sets the sign bit of label and re-enters onExecute with this object.
 */
package nodes;

public final class ResultContinuation2 extends na.c {

    public Object result;

    public int label;

    public final OcrRegionNode node;

    public ResultContinuation2(OcrRegionNode node, la.c completion) {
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

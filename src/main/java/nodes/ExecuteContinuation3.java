/*
 * Holds resume state for OcrNumberNode.onExecute: each call to invokeSuspend stores the incoming
 * value, sets the sign bit of label and re-enters onExecute with this object.
 */
package nodes;

public final class ExecuteContinuation3 extends na.c {

    public Object result;

    public int label;

    public final OcrNumberNode node;

    public ExecuteContinuation3(OcrNumberNode node, la.c completion) {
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

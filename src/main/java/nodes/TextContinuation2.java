/*
 * Holds resume state for GestureNode2.onExecute, keeping the text, attempt and count values in
 * fields between calls. Each invokeSuspend stores the incoming value, sets the sign bit of label
 * and re-enters onExecute.
 */
package nodes;

public final class TextContinuation2 extends na.c {

    public String text;

    public int attempt;

    public int count;

    public Object result;

    public int label;

    public final GestureNode2 node;

    public TextContinuation2(GestureNode2 node, la.c completion) {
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

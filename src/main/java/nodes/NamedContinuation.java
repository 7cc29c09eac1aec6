/*
 * Holds resume state for ScriptRunNode.onExecute, with the script name kept in a field between
 * calls. Each invokeSuspend stores the incoming value, sets the sign bit of label and re-enters
 * onExecute.
 */
package nodes;

public final class NamedContinuation extends na.c {

    public String name;

    public Object result;

    public int label;

    public final ScriptRunNode node;

    public NamedContinuation(ScriptRunNode node, la.c completion) {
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

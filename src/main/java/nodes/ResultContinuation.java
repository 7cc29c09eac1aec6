/*
 * Carries the suspended state of ResultNode.onExecute. Resuming stores the value in result, flags
 * label, then calls onExecute with this object.
 */
package nodes;

public final class ResultContinuation extends na.c {
    public String text;
    public boolean flag;
    public Object result;
    public int label;
    public final ResultNode owner;

    public ResultContinuation(ResultNode owner, la.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return owner.onExecute(this);
    }
}

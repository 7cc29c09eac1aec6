/*
 * Keeps the suspended state of ComponentCallNode.onExecute. On resume it saves the incoming value,
 * flags label and re-enters onExecute, passing itself.
 */
package nodes;

public final class StepContinuation extends na.c {
    public String text;
    public Object result;
    public int label;
    public final ComponentCallNode owner;

    public StepContinuation(ComponentCallNode owner, la.c continuation) {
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

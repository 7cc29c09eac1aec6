/*
 * Holds the resume state for BindPhoneContinuation.onExecute. On resume it records the incoming
 * value, flags the label and calls onExecute again with itself.
 */
package nodes;

public final class ExecuteContinuation extends na.c {
    /**
     * Last value passed to invokeSuspend, stored before onExecute is re-entered.
     */
    public Object result;
    public int label;
    public final BindPhoneContinuation owner;

    public ExecuteContinuation(BindPhoneContinuation owner, la.c continuation) {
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

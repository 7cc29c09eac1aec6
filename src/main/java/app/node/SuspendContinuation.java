/*
 * Holds the resume state for ScriptContext.execute. invokeSuspend saves the value it is resumed
 * with in result, sets the sign bit of label, and hands this same object back to execute.
 */
package app.node;

public final class SuspendContinuation extends na.c {
    public Object result;
    public int label;
    public final ScriptContext scriptContext;

    public SuspendContinuation(ScriptContext scriptContext, na.c continuation) {
        super(continuation);
        this.scriptContext = scriptContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        return this.scriptContext.execute(this);
    }
}

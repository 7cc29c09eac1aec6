/*
 * Resumable frame for ScriptShareManager.fetchShareScript; its public fields keep a ParseQueries
 * value, the latest result and the label between invocations.
 */
package app.publish2;

import app.util.ParseQueries;

public final class ActionContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final ScriptShareManager owner;

    public ActionContinuation(ScriptShareManager owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit keeps the low bits, so label 1 becomes 0x80000001.
        return owner.fetchShareScript(null, this);
    }
}

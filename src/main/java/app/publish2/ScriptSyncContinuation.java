/*
 * Paused state for DialogController.withTemporaryText with one String slot; resuming saves the
 * value, sets the sign bit of label and calls withTemporaryText again with two nulls and this
 * continuation.
 */
package app.publish2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScriptSyncContinuation extends ContinuationImpl {
    public final DialogController this$DialogController;
    public String L$0;
    public int label;
    public Object result;

    public ScriptSyncContinuation(DialogController p, ContinuationImpl q) {
        super(q);
        this$DialogController = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$DialogController.withTemporaryText(null, null, this);
    }
}

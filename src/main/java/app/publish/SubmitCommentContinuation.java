/*
 * Resume state for PublishViewModel3.submitComment. invokeSuspend saves the result, sets the sign
 * bit of label to signal a resumption and re-enters submitComment with null arguments and this
 * continuation.
 */
package app.publish;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitCommentContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final PublishViewModel3 viewModel;

    public SubmitCommentContinuation(PublishViewModel3 outer, Continuation completion) {
        super(completion);
        viewModel = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.submitComment(null, null, null, null, this);
    }
}

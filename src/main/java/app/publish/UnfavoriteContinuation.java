/*
 * Resume state for PublishViewModel3.unfavoriteCurrent. invokeSuspend stores the result, sets the
 * sign bit of label to mark a resumption and calls the method again with false and this object.
 */
package app.publish;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UnfavoriteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PublishViewModel3 viewModel;

    public UnfavoriteContinuation(PublishViewModel3 viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return viewModel.unfavoriteCurrent(false, this);
    }
}

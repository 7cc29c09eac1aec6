/*
 * Keeps the resume value and step index of a suspended PublishViewModel3.getFollowStatus call. On
 * resume, invokeSuspend stores the value, sets the sign bit of label to mark a resumption and
 * re-enters getFollowStatus with this object.
 */
package app.publish;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FollowStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PublishViewModel3 viewModel;

    public FollowStatusContinuation(PublishViewModel3 viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.getFollowStatus(this);
    }
}

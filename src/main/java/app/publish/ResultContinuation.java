/*
 * Continuation object for UserProfileViewModel.isFollowing. invokeSuspend saves the resumed value
 * in result, sets the sign bit of label while keeping its lower bits, and calls isFollowing again
 * with itself, returning whatever that returns.
 */
package app.publish;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;
    public final UserProfileViewModel stateMachine;
    public int label;

    public ResultContinuation(UserProfileViewModel userProfileViewModel, ContinuationImpl continuation) {

        super(continuation);
        this.stateMachine = userProfileViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;
        return stateMachine.isFollowing(this);
    }

}

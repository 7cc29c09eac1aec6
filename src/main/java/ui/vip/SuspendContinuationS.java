/*
 * Continuation for InviteViewModel.fetchInviteCode. Resuming saves the result, sets the top bit of
 * label, and re-enters fetchInviteCode with this same object.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationS extends ContinuationImpl {

    public Object result;
    public int label;
    public final InviteViewModel owner;

    public SuspendContinuationS(
            InviteViewModel viewModel,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchInviteCode(this);
    }
}

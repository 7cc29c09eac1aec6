/*
 * Continuation for InviteViewModel.fetchInviteCount. On resume it stores the result, ORs
 * Integer.MIN_VALUE into label, and calls fetchInviteCount again with itself.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationT extends ContinuationImpl {

    public Object result;
    public int label;
    public final InviteViewModel owner;

    public SuspendContinuationT(
            InviteViewModel inviteViewModel,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = inviteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchInviteCount(this);
    }
}

/*
 * Continuation tied to an InviteCountViewModel. On resume it keeps the value it was given in
 * result, ORs Integer.MIN_VALUE into label, and hands itself to fetchInviteCount, returning that
 * call's result.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationK extends ContinuationImpl {

    public Object result;
    public int label;
    public final InviteCountViewModel owner;

    public SuspendContinuationK(
            InviteCountViewModel inviteCountViewModel,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = inviteCountViewModel;
    }

    @Override
    public final Object invokeSuspend(
            Object object
    ) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchInviteCount(
                this
        );
    }
}

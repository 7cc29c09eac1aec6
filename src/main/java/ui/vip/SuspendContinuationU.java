/*
 * Continuation for InviteViewModel.fetchCommission. On resume it stores the incoming result, sets
 * the sign bit of label, and re-enters fetchCommission with this continuation.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationU extends ContinuationImpl {

    public Object result;
    public int label;
    public final InviteViewModel owner;

    public SuspendContinuationU(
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
        return this.owner.fetchCommission(this);
    }
}

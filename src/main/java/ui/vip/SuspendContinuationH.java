/*
 * Continuation for VipPayViewModel.fetchDeviceInfo. Resuming saves the result, sets the top bit of
 * label, and re-enters fetchDeviceInfo with this same continuation, returning what that call
 * returns.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationH extends ContinuationImpl {

    public Object result;
    public int label;
    public final VipPayViewModel owner;

    public SuspendContinuationH(
            VipPayViewModel vipPayViewModel,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = vipPayViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchDeviceInfo(this);
    }
}

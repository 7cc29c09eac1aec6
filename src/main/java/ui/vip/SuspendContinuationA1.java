/*
 * Continuation for VipViewModel.fetchVipData. On resume it stores the result, sets the sign bit of
 * label, and calls fetchVipData again with itself.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationA1 extends ContinuationImpl {

    public Object result;
    public int label;
    public final VipViewModel owner;

    public SuspendContinuationA1(
            VipViewModel viewModel,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchVipData(this);
    }
}

/*
 * Continuation bound to a VipViewModel2 for loadDeviceInfo. When resumed it records the incoming
 * result, sets the sign bit in label, and calls loadDeviceInfo again with itself.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationJ extends ContinuationImpl {

    public Object result;
    public int label;
    public final VipViewModel2 owner;

    public SuspendContinuationJ(
            VipViewModel2 viewModel2,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = viewModel2;
    }

    @Override
    public final Object invokeSuspend(
            Object object
    ) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.loadDeviceInfo(
                this
        );
    }
}

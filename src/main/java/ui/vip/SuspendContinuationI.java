/*
 * Continuation bound to a VipViewModel2. When resumed it records the result, sets the highest bit
 * of label, and passes itself back into loadVipStatus, returning that call's value.
 */
package ui.vip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationI extends ContinuationImpl {

    public Object result;
    public int label;
    public final VipViewModel2 owner;

    public SuspendContinuationI(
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
        return owner.loadVipStatus(
                this
        );
    }
}

/*
 * Captures a WithdrawViewModel, a float and a change mask so WithdrawKt.TransferBalance can be
 * invoked again with a new Composer.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final WithdrawViewModel viewModel;
    public final float value;
    public final int changed;

    public TextFieldContent(WithdrawViewModel withdrawViewModel, float f, int i) {
        this.viewModel = withdrawViewModel;
        this.value = f;
        this.changed = i;
    }

    /**
     * The Integer argument is only cast and unboxed; the stored mask with bit 0 set is passed
     * instead, forcing TransferBalance to run its body.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        WithdrawKt.TransferBalance(this.viewModel, this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

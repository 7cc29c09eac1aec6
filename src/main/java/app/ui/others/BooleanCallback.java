/*
 * Adapts a stored two-argument function into a no-argument callback: invoke boxes the boolean and
 * int captured at construction, passes them to that function, discards the function's own result
 * and returns Unit.
 */
package app.ui.others;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanCallback implements Function0 {
    public final Function2 $viewModel;
    public final boolean $viewModelTypes;
    public final int $v;
    // Selects which callback body invoke runs
    public final int type;
    /**
     * The selector comes last in the argument list, after the function, the boolean and the int.
     */
    public BooleanCallback(Function2 function2, boolean z, int i, int i2) {
        this.type = i2;
        this.$viewModel = function2;
        this.$viewModelTypes = z;
        this.$v = i;
    }

    @Override
    public final Object invoke() {
        // Both branches make the identical call, so the selector value does not change what invoke
        // does.
        switch (this.type) {
            case 0:
                this.$viewModel.invoke(Boolean.valueOf(this.$viewModelTypes), Integer.valueOf(this.$v));
                break;
            default:
                this.$viewModel.invoke(Boolean.valueOf(this.$viewModelTypes), Integer.valueOf(this.$v));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

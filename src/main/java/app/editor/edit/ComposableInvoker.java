/*
 * Restart callback that re-runs the dialog's SelectList composable with the arguments captured at
 * construction, taking only a fresh Composer from the runtime. The constructor stores the dialog,
 * a string, a list, two callbacks and two flag words, and invoke hands them back in a fixed order.
 */
package app.editor.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final Function0 Function0;
    public final EditParamDialog field;
    public final Function1 Function1;
    public final String string;
    public final List list;
    public final int changed;
    public final int changed1;
    public final int switching_field;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call, so switching_field does not change the outcome.
        // The second invoke argument is unboxed and then ignored.
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing 1 into the stored flags before updateChangedFlags asks the callee to run
                // its body rather than skip it. changed1 goes through untouched as the last
                // argument.
                this.field.SelectList(this.string, this.list, this.Function0, this.Function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                this.field.SelectList(this.string, this.list, this.Function0, this.Function1, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return UnitValue.INSTANCE;
        }
    }

    public ComposableInvoker(EditParamDialog editParamDialog, String str, List list, Function0 function0, Function1 function1, int i, int i2, int i3) {
        this.switching_field = i3;
        this.field = editParamDialog;
        this.string = str;
        this.list = list;
        this.Function0 = function0;
        this.Function1 = function1;
        this.changed = i;
        this.changed1 = i2;
    }
}

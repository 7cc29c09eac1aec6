/*
 * Restart callback that calls one of four composables on a dialog, chosen by switching_field,
 * passing two captured arguments and the stored flags. The constructor keeps the dialog only as a
 * BaseDialog, so invoke casts it back to the concrete dialog type each case expects. The Composer
 * comes from the first invoke argument, and the second argument is not read.
 */
package app.editor.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.common.UnitValue;
import app.util.AppInfo;
import app.expression.eval.VariantConfig;
import app.ui.widgets.BaseDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final BaseDialog field;
    public final Object second;
    public final Object third;
    public final int fourth;
    public final int switching_field;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 needs an ExpressionEditDialog with a String and a List, and case 1 the same
        // dialog with an ExpFuncData and a callback. Case 2 needs a SelectAppDialog, and any other
        // value a SelectVariantDialog. A mismatched dialog or argument type throws
        // ClassCastException, and each call sets bit 0 in the flags.
        switch (this.switching_field) {
            case 0:
                ((ExpressionEditDialog) this.field).FuncGroup((String) this.second, (List) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.fourth | 1));
                return UnitValue.INSTANCE;
            case 1:
                ((ExpressionEditDialog) this.field).FuncItem((ExpFuncData) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.fourth | 1));
                return UnitValue.INSTANCE;
            case 2:
                ((SelectAppDialog) this.field).AppItem((AppInfo) this.second, (Function0) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.fourth | 1));
                return UnitValue.INSTANCE;
            default:
                ((SelectVariantDialog) this.field).VariantItem((VariantConfig) this.second, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.fourth | 1));
                return UnitValue.INSTANCE;
        }
    }

    public DelegatingComposable(BaseDialog baseDialog, Object obj, Object obj2, int i, int i2) {
        this.switching_field = i2;
        this.field = baseDialog;
        this.second = obj;
        this.third = obj2;
        this.fourth = i;
    }
}

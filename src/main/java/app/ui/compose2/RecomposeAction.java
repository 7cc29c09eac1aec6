/*
 * Replays either MyPublishKt.MyPublishWrapper or OrderPageKt.OrderPage, chosen by type, with the
 * stored form fields and change mask.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.FormFields;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
    public final int type;
    public final FormFields fields;
    public final int changed;

    /**
     * Argument order is form, changed, type, which differs from the order the fields are declared
     * in.
     */
    public RecomposeAction(FormFields form, int i, int i2) {
        this.type = i2;
        this.fields = form;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        ((Integer) obj2).intValue();
        // Type 0 selects the publish wrapper and every other value falls to OrderPage; both
        // receive the mask with the force bit set.
        switch (i) {
            case 0:
                MyPublishKt.MyPublishWrapper(this.fields, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                OrderPageKt.OrderPage(this.fields, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

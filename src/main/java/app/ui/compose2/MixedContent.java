/*
 * Replays one of three composables, chosen by type, using a stored int, change mask and untyped
 * data object whose real type must match the chosen branch.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.FormFields;
import ui.vip.InviteScreens;
import ui.vip.VipCenterKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MixedContent implements Function2 {
    public final int param;
    public final int changed;
    public final Object data;
    public final int type;

    /**
     * Argument order is param, changed, type, data; data is only cast inside invoke, so a
     * mismatched object fails there with ClassCastException, not here.
     */
    public MixedContent(int i, int i2, int i3, Object obj) {
        this.type = i3;
        this.data = obj;
        this.param = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        ((Integer) obj2).intValue();
        // Type 0 expects a MyFavFansViewModel, 1 a FormFields, and any other value a String; the
        // default branch passes param after the Composer, unlike the first two.
        switch (i) {
            case 0:
                MyFavFansKt.MyFavFans((MyFavFansViewModel) this.data, this.param, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                InviteScreens.MyInviteWrapper(this.param, (FormFields) this.data, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                VipCenterKt.BenefitsColumnItem((String) this.data, (Composer) obj, this.param, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for the type 0 case, so the data it holds is always the view model.
     */
    public MixedContent(MyFavFansViewModel vm, int i, int i2) {
        this.type = 0;
        this.data = vm;
        this.param = i;
        this.changed = i2;
    }
}

/*
 * Captures a modifier, label, float and change mask so a TransferKt.MyFavFansItem call can be
 * replayed later with a fresh Composer.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatingLabel implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final float value;
    public final int changed;

    /**
     * Takes the modifier before the label, the reverse of the field declaration order.
     */
    public FloatingLabel(Modifier modifier, String str, float f, int i) {
        this.modifier = modifier;
        this.label = str;
        this.value = f;
        this.changed = i;
    }

    /**
     * The Integer second argument is unboxed but not forwarded; the stored mask gets bit 0 set
     * before going through updateChangedFlags, which forces the callee to run its body instead of
     * skipping.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        TransferKt.MyFavFansItem(this.modifier, this.label, this.value, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

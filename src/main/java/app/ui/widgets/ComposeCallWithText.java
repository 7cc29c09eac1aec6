/*
 * Restart callback that emits one text composable again with the stored string. Variant 0 calls
 * TimeTexts.TimeText, variant 1 calls TimeTexts.TimeCaption, and any other value calls
 * BadgeLabel.Badge.
 */
package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.editor.canvas.BadgeLabel;

public final class ComposeCallWithText implements Function2 {
    public final int variant;
    public final String time;
    public final int changed;

    public ComposeCallWithText(String str, int changed, int variant) {
        this.variant = variant;
        this.time = str;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and dropped, so a null would throw NullPointerException.
        // Every branch sets the low bit of the saved changed mask before passing it through
        // updateChangedFlags.
        switch (variant) {
            case 0:
                TimeTexts.TimeText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.time);
                break;
            case 1:
                TimeTexts.TimeCaption(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.time);
                break;
            default:
                BadgeLabel.Badge(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.time);
                break;
        }
        return Unit.INSTANCE;
    }
}

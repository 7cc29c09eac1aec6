/*
 * Restartable composable body that draws one piece of labelled text. It draws through either
 * ScriptDetailKt.resolutionLabel or PublisherWidgets.UserTag, using the text, font size and change
 * flags captured when it was built.
 */
package app.publish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.widgets.PublisherWidgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableTextWrapper implements Function2 {

    public final int actionType;
    public final long fontSize;
    public final String text;
    public final int flags;

    /**
     * Putting the text first selects action type 0 (resolutionLabel), while the other constructor,
     * which takes the size first, selects type 1 (UserTag). For example, new
     * ComposableTextWrapper("a", 12L, 0) draws a resolution label, and new
     * ComposableTextWrapper(12L, "a", 0) draws a user tag.
     */
    public ComposableTextWrapper(String text, long fontSize, int flags) {
        actionType = 0;
        this.fontSize = fontSize;
        this.text = text;
        this.flags = flags;
    }

    public ComposableTextWrapper(long fontSize, String text, int flags) {
        actionType = 1;
        this.fontSize = fontSize;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.actionType) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The incoming flags are read and then dropped. The stored flags are passed on
                // with the low bit set, which asks the callee to recompose instead of skipping.
                ScriptDetailKt.resolutionLabel(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.fontSize, composer, this.text);
                break;

            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PublisherWidgets.UserTag(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.fontSize, composer2, this.text);
                break;

        }
        return Unit.INSTANCE;
    }
}

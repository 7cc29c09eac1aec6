/*
 * Restartable composable body that draws a tag through CommentComposables.tag, using the text,
 * colour, font size and letter spacing captured at construction.
 */
package app.publish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsComposable implements Function2 {
    public final String text;
    public final long textColor;
    public final long fontSize;
    public final long letterSpacing;
    public final int flags;

    /**
     * The constructor takes its arguments in a different order from the fields: colour, flags,
     * size, spacing and then text.
     */
    public ParamsComposable(long textColor, int flags, long fontSize, long letterSpacing, String text) {
        this.text = text;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming flags are dropped. The stored flags are passed on with the low bit set,
        // which asks the tag to recompose instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CommentComposables.tag(this.text, this.textColor, this.fontSize, this.letterSpacing, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

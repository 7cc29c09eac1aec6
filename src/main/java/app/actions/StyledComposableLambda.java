/*
 * Restart callback that re-invokes SlideTrack with the config, the two colors and the change
 * callback captured at construction. It forces the call to run by setting bit 0 of the stored
 * flags, then returns Unit.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledComposableLambda implements Function2 {
    public final GridItemInfo config;
    public final long containerColor;
    public final int flags;
    public final long contentColor;
    /**
     * Passed through unchanged to SlideTrack; this class never calls it itself.
     */
    public final Function1 onChange;

    public StyledComposableLambda(GridItemInfo config, long containerColor, long contentColor, Function1 onChange, int flags) {
        this.config = config;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ClickerTaskKt.SlideTrack(this.config, this.containerColor, this.contentColor, this.onChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

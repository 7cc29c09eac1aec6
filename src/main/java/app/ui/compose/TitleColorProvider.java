/*
 * Shared composable function that maps a selected flag and a nullable Boolean state to a theme
 * color, returned boxed. A null state gives surfaceVariant when selected and onSurfaceVariant
 * otherwise. TRUE gives error whatever selected is. FALSE gives primaryContainer when selected and
 * primary otherwise. Each branch sits in its own replace group inside an outer group that spans
 * the whole call.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function4;

public final class TitleColorProvider implements Function4 {
    /**
     * Holds no fields, so one instance serves every caller.
     */
    public static final TitleColorProvider instance = new TitleColorProvider();

    @Override
    public final Object invoke(Object selectedArg, Object stateArg, Object composerArg, Object changedArg) {
        long color;
        boolean selected = (Boolean) selectedArg;
        // Kept as a boxed Boolean because null is a meaningful third case here. selected, by
        // contrast, is unboxed and throws if null.
        Boolean state = (Boolean) stateArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The outer group opened here closes only at the final endReplaceGroup, after tracing
        // ends. Every inner start below has a matching end inside its own branch.
        composer.startReplaceGroup(-1771635500);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1771635500, changed, -1, "com.evdanix.app.zalnebex.ui.main.titleColor.<anonymous> (ScriptItem.kt:49)");
        }
        if (state == null) {
            composer.startReplaceGroup(2059973800);
            if (selected) {
                composer.startReplaceGroup(-1734663070);
                color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurfaceVariant_0d7_KjU();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1734661212);
                color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(2060114664);
            // TRUE is tested before selected, so it wins. For example, selected = true with state
            // = TRUE yields error, not primaryContainer.
            if (state.equals(Boolean.TRUE)) {
                composer.startReplaceGroup(-1734658215);
                color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU();
                composer.endReplaceGroup();
            } else if (selected) {
                composer.startReplaceGroup(-1734656316);
                color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimaryContainer_0d7_KjU();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1734654405);
                color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        // The color is carried as a raw long and boxed into Color because Function4 must return an
        // Object.
        return Color.box_impl(color);
    }
}

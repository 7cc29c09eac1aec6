/*
 * Renders one tab of a Compose tab row and sends clicks back to a callback supplied by the caller.
 * The tab counts as selected when its own index equals the selected index. The function follows
 * the Compose restart-group protocol: it folds per-argument change flags into a dirty mask and
 * skips its body when nothing relevant changed. It keeps the click handler in the composer's
 * remembered slot and registers a restart object, so recomposition can re-run it with the same
 * arguments.
 */
package app.editor.edit;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.cb_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import content.TextContentLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class ComposableTabItem {

    /**
     * Each two-bit slot of changed covers one argument, in the order index, label, selectedIndex,
     * onSelect. A zero slot means the caller left the check to this function, which then asks the
     * composer and sets the slot to its changed value (4, 32, 256, 2048) or its same value (2, 16,
     * 128, 1024).
     */
    public static final void tabItem(int index, String label, int selectedIndex, Function1 onSelect, Composer composer, int changed) {
        int dirty;
        Composer group = composer.startRestartGroup(1846769703);
        if ((changed & 6) == 0) {
            dirty = (group.changed(index) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= group.changed(label) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= group.changed(selectedIndex) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= group.changedInstance(onSelect) ? 2048 : 1024;
        }
        // 1170 is the sum of the four same values, so the body is skipped only when every argument
        // was reported unchanged and bit 1 is clear; for example, a new index sets 4 instead of 2
        // and forces a run.
        if (group.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1846769703, dirty, -1, "com.example.app.zalnebex.services.ui.editor.edit.TabItem (SelectComponent.kt:203)");
            }
            final boolean selected = selectedIndex == index;
            // The click handler is rebuilt only when the callback or the index changed.
            boolean invalid = ((dirty & 7168) == 2048) | ((dirty & 14) == 4);
            Object onClick = group.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new androidx.compose.foundation.text.selection.m(onSelect, index, 7);
                group.updateRememberedValue(onClick);
            }
            final Function0 function0 = (Function0) onClick;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // The theme's primary and secondary colors are passed as the selected and unselected
            // content colors. The label is drawn by a remembered composable lambda keyed to this
            // tab.
            TabKt.Tab_bogVsAg(selected, function0, null, false, theme.getColorScheme(group, stable).getPrimary_0d7_KjU(),
                    theme.getColorScheme(group, stable).getSecondary_0d7_KjU(), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(220619930, true, new TextContentLambda(label, 6),
                    group, 54), group, 12582912, 76);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        // A non-null scope means this group can restart on its own, so it gets an object that
        // re-invokes the function with the same arguments and the original changed flags.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new cb_2(index, label, selectedIndex, onSelect, changed));
        }
    }
}

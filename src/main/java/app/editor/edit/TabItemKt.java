/*
 * Emits one Material3 Tab with str as its label, z as its selected state and function0 as its
 * click handler. It is wrapped in a restart group so Compose can skip it or re-run it on its own.
 */
package app.editor.edit;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ButtonLabelContent;
import app.publish.TabItemUpdate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class TabItemKt {
    public static final void TabItem(final int i, Composer composer, final String str, final Function0 function0, final boolean z) {
        int changed;
        Composer startRestartGroup = composer.startRestartGroup(-862267994);
        // The flag bits follow Compose's layout: mask 6 for str, 48 for z and 384 for function0.
        // Each is filled with a changed or same value when the caller left it unknown.
        if ((i & 6) == 0) {
            changed = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= startRestartGroup.changed(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed |= startRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        // Example: if all three are known unchanged, changed holds 2|16|128 = 146, so changed &
        // 147 equals 146 and the body may be skipped.
        if (startRestartGroup.shouldExecute((changed & 147) != 146, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-862267994, changed, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.TabItem (SelectColor.kt:273)");
            }
            // Shifting right by 3 moves z's bits from 48 to 6 and function0's from 384 to 48,
            // which are the slots of Tab's first two parameters. The primary and secondary theme
            // colors serve as the selected and unselected content colors.
            TabKt.Tab_bogVsAg(z, function0, null, false, MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable).getPrimary_0d7_KjU(), MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable).getSecondary_0d7_KjU(), null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1306266727, true, new ButtonLabelContent(str, 5), startRestartGroup, 54), startRestartGroup, ((changed >> 3) & 14) | 12582912 | ((changed >> 3) & 112), 76);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // TabItemUpdate lets the runtime re-run this function with the same arguments when
            // only its scope is invalidated.
            endRestartGroup.updateScope(new TabItemUpdate(str, z, function0, i));
        }
    }
}

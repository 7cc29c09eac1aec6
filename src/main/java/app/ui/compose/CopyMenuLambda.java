/*
 * Compose content lambda with two variants chosen by kind. Kind 0 draws the outlined more-vert
 * icon, tinted outlineVariant when toScript is true and outline otherwise. Any other kind draws
 * one of two fixed text labels, picked by toScript. Both variants follow the same pattern: test
 * the changed bits, trace if tracing is on, emit, and otherwise skip to the group end so the
 * previous output is kept.
 */
package app.ui.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

public final class CopyMenuLambda implements Function2 {
    public final int kind;
    public final boolean toScript;

    public CopyMenuLambda(boolean toScript, int kind) {
        this.kind = kind;
        this.toScript = toScript;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                int changed = ((Number) changedArg).intValue();
                // The first argument is false only when the low two bits are exactly 2. For
                // example, changed = 2 gives false, which lets the composer skip, while 0, 1 or 3
                // give true. Bit 0 is passed on as the second argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-916263121, changed, -1, "com.evdanix.app.zalnebex.ui.main.ScriptItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ScriptItem.kt:136)");
                    }
                    ImageVector moreVert = MoreVertKt.getMoreVert(Icons.Outlined.INSTANCE);
                    long tint;
                    if (this.toScript) {
                        // Each tint branch opens its own replace group with a distinct key, so the
                        // composer can tell which branch ran last time. Both branches close at the
                        // shared endReplaceGroup below, which must stay paired with them.
                        composer.startReplaceGroup(-60556899);
                        tint = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOutlineVariant_0d7_KjU();
                    } else {
                        composer.startReplaceGroup(-60555434);
                        tint = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOutline_0d7_KjU();
                    }
                    composer.endReplaceGroup();
                    // The content description is null, so the icon has no accessibility label.
                    IconKt.Icon_ww6aTOc(moreVert, null, null, tint, composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return ha.a0_2.a;
                }
                // Reached when shouldExecute declines. The composer keeps this group's earlier
                // output unchanged.
                composer.skipToGroupEnd();
                return ha.a0_2.a;
            default:
                int changedFlags = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(891545183, changedFlags, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.ComponentsDialog.ComponentItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ComponentsDialog.kt:367)");
                    }
                    // toScript only selects the label string. The rest of the text styling is left
                    // at its defaults.
                    TextKt.Text_Nvy7gAk(this.toScript ? "复制到脚本" : "复制到全局", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return ha.a0_2.a;
                }
                // Same skip path as kind 0: nothing is emitted and the group's previous content
                // stays.
                composer.skipToGroupEnd();
                return ha.a0_2.a;
        }
    }
}

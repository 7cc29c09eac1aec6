/*
 * A composable body that shows the captured SelectType's display name as a single Text. The same
 * rendering is used in two places, which differ only in their trace key and trace label. When
 * Compose reports unchanged inputs, the body skips instead of redrawing.
 */
package app.editor.edit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.evdanix.app.zalnebex.core.node.SelectType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectTypeLabel implements Function2 {
    public final int id;
    public final SelectType selectType;

    public SelectTypeLabel(SelectType selectType, int id) {
        this.id = id;
        this.selectType = selectType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        SelectType selectType = this.selectType;
        // The two branches draw identical text. The id only selects which trace key and label are
        // reported while tracing is active.
        switch (i) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // When the low two bits of changed equal 2, the inputs are stable and unchanged.
                // In that case, unless forced, the body jumps to skipToGroupEnd and the previous
                // text stays on screen.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1885923814, changed, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.EditComponent.VariantExport.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ComponentsDialog.kt:662)");
                    }
                    // Only the text is passed. Every other parameter is a default, and the
                    // trailing mask tells Text which of them to fill in itself.
                    TextKt.Text_Nvy7gAk(selectType.getShowName(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                // Skipping still returns Unit, so callers cannot tell a skipped call from a drawn
                // one.
                composer.skipToGroupEnd();
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1239096691, changed2, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.EditScriptArgs.EditArg.ContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditScriptArgs.kt:560)");
                    }
                    TextKt.Text_Nvy7gAk(selectType.getShowName(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
        }
    }
}

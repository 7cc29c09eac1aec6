/*
 * Renders a folder's label as a composable body: the Compose runtime calls invoke with a Composer
 * and an integer of changed flags, and kind, fixed at construction, picks one of five Text
 * layouts. Every branch keeps the same order: decide whether to run or skip the group, open a
 * trace section only while tracing is active, emit the Text, then close the trace section,
 * returning Unit either way. Kinds 0, 2 and 3 show getNameWithIcon in default styling, kind 1
 * styles it from the current MaterialTheme, and any other kind builds the text from the icon and
 * name itself.
 */
package app.ui.compose;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import com.evdanix.app.zalnebex.data.model.Folder;
import com.evdanix.app.zalnebex.data.model.FolderKt;

import kotlin.jvm.functions.Function2;

import core.Unit;

public final class FolderLabel implements Function2 {
    public final int kind;
    /**
     * Only kind 1 checks this for null before using it.
     */
    public final Folder folder;

    public FolderLabel(Folder folder, int i) {
        this.kind = i;
        this.folder = folder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // When the low two bits of the flags equal 2 the composer may allow a skip, and
                // skipToGroupEnd then moves past this group without emitting anything; any other
                // bit pattern forces the body to run. For example, flags 6 (binary 110) give 2 and
                // may skip, while flags 5 give 1 and always run.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // traceEventStart and traceEventEnd are both guarded by the same check, so the
                    // pair stays balanced and untraced runs do no tracing work.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1979086005, intValue, -1, "com.evdanix.app.zalnebex.ui.main.ScriptWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Script.kt:409)");
                    }
                    TextKt.Text_Nvy7gAk(FolderKt.getNameWithIcon(this.folder), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(882003051, intValue2, -1, "com.evdanix.app.zalnebex.ui.others.FolderShow.<anonymous> (DrawerSheet.kt:206)");
                    }
                    Folder folder = this.folder;
                    // A null folder, or a null result from getNameWithIcon, becomes an empty
                    // string so Text always receives non-null text.
                    String nameWithIcon = folder != null ? FolderKt.getNameWithIcon(folder) : null;
                    if (nameWithIcon == null) {
                        nameWithIcon = "";
                    }
                    // Colour and text style are read from the theme inside this composition, so
                    // they follow whichever MaterialTheme is provided above this call.
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    int stable = MaterialTheme.$stable;
                    long onSecondaryContainer_0d7_KjU = materialTheme.getColorScheme(composer2, stable).getOnSecondaryContainer_0d7_KjU();
                    TextStyle titleMedium = materialTheme.getTypography(composer2, stable).getTitleMedium();
                    // single line, ellipsized
                    TextKt.Text_Nvy7gAk(nameWithIcon, null, onSecondaryContainer_0d7_KjU, null, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, titleMedium, composer2, 0, 24960, 110586);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1128970982, intValue3, -1, "com.evdanix.app.zalnebex.ui.others.FolderShow.<anonymous>.<anonymous>.<anonymous> (DrawerSheet.kt:217)");
                    }
                    TextKt.Text_Nvy7gAk(FolderKt.getNameWithIcon(this.folder), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1886179091, intValue4, -1, "com.evdanix.app.zalnebex.ui.widgets.EditScriptDialog.ContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditScriptDialog.kt:156)");
                    }
                    TextKt.Text_Nvy7gAk(FolderKt.getNameWithIcon(this.folder), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (!composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1799782896, intValue5, -1, "com.evdanix.app.zalnebex.services.ui.controller.ScriptListDialog.ContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ScriptListDialog.kt:113)");
                    }
                    // This branch reads the icon and name straight from the folder instead of
                    // calling getNameWithIcon, so a null folder throws here; the icon, a single
                    // space and the name go to e0_2.t, and its result is the displayed text.
                    Folder folder2 = this.folder;
                    TextKt.Text_Nvy7gAk(androidx.compose.foundation.e0_2.t(folder2.getIcon(), " ", folder2.getName()), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

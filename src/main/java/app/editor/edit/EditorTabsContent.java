/*
 * Backs the component picker dialog's composable pieces and its reorder callback with one
 * Function2 class that switches on id. Id 0 draws an icon button, and id 1 takes two list
 * positions and moves an item. Any other id draws two tabs whose selection follows the dialog's
 * refreshKey. The click handlers are AssignExecutor objects that are remembered in the Composer
 * and rebuilt only when the dialog instance changes.
 */
package app.editor.edit;

import androidx.compose.material3.IconButtonKt;
import app.compat.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.IntState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EditorTabsContent implements Function2 {
    /**
     * The id selects the behavior: 0 draws the icon button, 1 handles reordering by position, and
     * any other value draws the tab row.
     */
    public final int id;
    public final ComponentsDialog dialog;

    public EditorTabsContent(ComponentsDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        ComponentsDialog componentsDialog = this.dialog;
        switch (i) {
            case 0:
                Composer composer = (Composer) first;
                int changed = ((Integer) second).intValue();
                // When the low two bits of changed equal 2, Compose has reported the inputs
                // unchanged; if nothing else forces it, the body is skipped through
                // skipToGroupEnd.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-772145417, changed, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.ComponentsDialog.ContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ComponentsDialog.kt:283)");
                    }
                    // The remember pattern keeps a single AssignExecutor across recompositions. A
                    // new one is built only when the dialog instance changes or when the slot is
                    // still empty on the first composition.
                    boolean changedInstance = composer.changedInstance(componentsDialog);
                    Object onClick = composer.rememberedValue();
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        onClick = new AssignExecutor(componentsDialog, 3);
                        composer.updateRememberedValue(onClick);
                    }
                    IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, (Function2) ComponentsTabLabels.iconButtonContent, composer, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 1:
                // Here the two arguments are the from and to positions, not a Composer and flags.
                int intValue = ((Integer) first).intValue();
                int intValue2 = ((Integer) second).intValue();
                // Positions are offset by 3 from filteredComponents. Both positions must map into
                // that list and must differ, otherwise nothing happens. For example, a move from 5
                // to 7 touches filtered entries 2 and 4; position 2 is ignored.
                if (intValue != intValue2 && intValue - 3 >= 0 && intValue - 3 < componentsDialog.getFilteredComponents().size() && intValue2 - 3 >= 0 && intValue2 - 3 < componentsDialog.getFilteredComponents().size()) {
                    // These indices locate the same two components in the visible list. indexOf
                    // gives -1 when a component is absent there.
                    int indexOf = componentsDialog.getVisibleComponents().indexOf(componentsDialog.getFilteredComponents().get(intValue - 3));
                    int indexOf2 = componentsDialog.getVisibleComponents().indexOf(componentsDialog.getFilteredComponents().get(intValue2 - 3));
                    // A refreshKey of 1 means the second tab is selected. In that case the
                    // favourites list itself is reordered; on any other tab, the visible indices
                    // are passed to onDismiss2.
                    if (componentsDialog.getRefreshKey().getIntValue() == 1) {
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow = componentsDialog.getComponentRepo().getFavComponents();
                        List favs = (List) stateFlow.getValue();
                        // Both components are looked up again in the current favourites snapshot,
                        // because their positions there can differ from their filtered positions.
                        int i3 = favs.indexOf(componentsDialog.getFilteredComponents().get(intValue - 3));
                        int toIndex = favs.indexOf(componentsDialog.getFilteredComponents().get(intValue2 - 3));
                        if (i3 != toIndex) {
                            ArrayList arrayList = new ArrayList((Collection) favs);
                            if (i3 >= 0 && i3 < arrayList.size() && toIndex >= 0 && toIndex < arrayList.size()) {
                                // The entry is removed and then reinserted at the target index,
                                // which moves it. For example, favourites [A,B,C,D] with i3=1 and
                                // toIndex=3 become [A,C,D] and then [A,C,D,B].
                                arrayList.add(toIndex, arrayList.remove(i3));
                                // retry until the flow accepts the reordered list
                                Object value;
                                do {
                                    value = stateFlow.getValue();
                                } while (!stateFlow.compareAndSet(value, arrayList));
                            }
                        }
                    } else {
                        componentsDialog.getOnDismiss2().invoke(indexOf, indexOf2);
                    }
                }
                return unit;
            default:
                IntState intState = componentsDialog.getRefreshKey();
                Composer composer2 = (Composer) first;
                int changed2 = ((Integer) second).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-826124143, changed2, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.ComponentsDialog.ContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ComponentsDialog.kt:293)");
                    }
                    // A refreshKey of 0 selects the first tab and 1 selects the second. Any other
                    // value leaves both tabs unselected.
                    boolean firstSelected = intState.getIntValue() == 0;
                    boolean changedFirst = composer2.changedInstance(componentsDialog);
                    Object onFirstClick = composer2.rememberedValue();
                    if (changedFirst || onFirstClick == Composer.Companion.getEmpty()) {
                        onFirstClick = new AssignExecutor(componentsDialog, 1);
                        composer2.updateRememberedValue(onFirstClick);
                    }
                    // Tab click handlers 1 and 2 are the AssignExecutor variants for the first and
                    // second tab. The icon button uses variant 3.
                    TabKt.Tab_bogVsAg(firstSelected, (Function0) onFirstClick, null, false, 0L, 0L, null, (Function3) ComponentsTabLabels.firstTabContent, composer2, 12582912, 124);
                    boolean secondSelected = intState.getIntValue() == 1;
                    boolean changedSecond = composer2.changedInstance(componentsDialog);
                    Object onSecondClick = composer2.rememberedValue();
                    if (changedSecond || onSecondClick == Composer.Companion.getEmpty()) {
                        onSecondClick = new AssignExecutor(componentsDialog, 2);
                        composer2.updateRememberedValue(onSecondClick);
                    }
                    TabKt.Tab_bogVsAg(secondSelected, (Function0) onSecondClick, null, false, 0L, 0L, null, (Function3) ComponentsTabLabels.secondTabContent, composer2, 12582912, 124);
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

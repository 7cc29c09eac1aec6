/*
 * Supplies two composable content blocks for a SelectComponentView, chosen by switching_field.
 * Case 0 draws a row of three component tabs, and the default case draws an icon button that
 * clears the search text. Both decide whether to run or skip, optionally emit a trace section,
 * remember click handlers keyed on the view, and then emit widgets. The handlers close over that
 * same view, so tab and search state live in one shared object.
 */
package app.editor.edit;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.IntState;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectComponentContent implements Function2 {
    public final SelectComponentView field;
    public final int switching_field;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits of the incoming flags equal 2 when the caller reports nothing
                // changed. In that case shouldExecute may return false, and skipToGroupEnd keeps
                // the previous output instead of rebuilding the tabs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace start and end are emitted only while tracing is on, and they must stay
                    // paired around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(752045942, intValue, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectComponent.ContentView.<anonymous>.<anonymous> (SelectComponent.kt:150)");
                    }
                    SelectComponentView selectComponentView = this.field;
                    IntState selectedTab = selectComponentView.selectedTab;
                    int currentTab = selectedTab.getIntValue();
                    // Each handler is cached in the composer's remembered slots. It is rebuilt
                    // only when the view instance changes or the slot is still empty, so
                    // recomposition reuses the same lambda object.
                    boolean changedInstance = composer.changedInstance(selectComponentView);
                    // rememberedValue reads slots by position, so the three remember blocks must
                    // keep this order. Inserting or reordering calls would hand a handler to the
                    // wrong tab.
                    Object scriptAction = composer.rememberedValue();
                    if (changedInstance || scriptAction == Composer.Companion.getEmpty()) {
                        scriptAction = new SelectTabAction(selectComponentView, 0);
                        composer.updateRememberedValue(scriptAction);
                    }
                    // Each ComponentTab gets its own index, a label, the current selectedTab
                    // value, and the handler built with the matching index 0, 1 or 2.
                    ComponentTabKt.ComponentTab(0, "脚本组件", currentTab, (Function1) scriptAction, composer, 54);
                    int currentTab2 = selectedTab.getIntValue();
                    boolean changedInstance2 = composer.changedInstance(selectComponentView);
                    Object globalAction = composer.rememberedValue();
                    if (changedInstance2 || globalAction == Composer.Companion.getEmpty()) {
                        globalAction = new SelectTabAction(selectComponentView, 1);
                        composer.updateRememberedValue(globalAction);
                    }
                    ComponentTabKt.ComponentTab(1, "全局组件", currentTab2, (Function1) globalAction, composer, 54);
                    int currentTab3 = selectedTab.getIntValue();
                    boolean changedInstance3 = composer.changedInstance(selectComponentView);
                    Object builtinAction = composer.rememberedValue();
                    if (changedInstance3 || builtinAction == Composer.Companion.getEmpty()) {
                        builtinAction = new SelectTabAction(selectComponentView, 2);
                        composer.updateRememberedValue(builtinAction);
                    }
                    ComponentTabKt.ComponentTab(2, "内置组件", currentTab3, (Function1) builtinAction, composer, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // This uses the same skip check as the tab row: when the low bits are 2, the
                // button is not re-emitted.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1326979101, intValue2, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectComponent.ContentView.<anonymous>.<anonymous>.<anonymous> (SelectComponent.kt:142)");
                    }
                    SelectComponentView selectComponentView2 = this.field;
                    boolean changedInstance4 = composer2.changedInstance(selectComponentView2);
                    Object clearAction = composer2.rememberedValue();
                    if (changedInstance4 || clearAction == Composer.Companion.getEmpty()) {
                        // Handler variant 0 sets selectedName to null, which the list builder in
                        // SearchClickAction treats as no filter.
                        clearAction = new SearchClickAction(selectComponentView2, 0);
                        composer2.updateRememberedValue(clearAction);
                    }
                    // The icon drawn inside the button is the shared ListItemLambdas.lambda4
                    // instance.
                    IconButtonKt.IconButton((Function0) clearAction, null, false, null, null, null, (Function2) ListItemLambdas.lambda4, composer2, 1572864, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }

    public SelectComponentContent(SelectComponentView selectComponentView, int i) {
        this.switching_field = i;
        this.field = selectComponentView;
    }
}

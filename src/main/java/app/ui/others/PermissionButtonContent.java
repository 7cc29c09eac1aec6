/*
 * Content for two permission buttons, chosen by type, that read a PermissionStatus from the shared
 * State. Each button is enabled only while its permission is off. Clicking it runs a DeferredTask
 * built from the window and the Context. Its label comes from a ButtonLabelLambda given that
 * permission's status flag. The click task is remembered and rebuilt only when the window or
 * Context instance changes, so recompositions triggered by status changes reuse it.
 */
package app.ui.others;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.cache.DeferredTask;
import app.ui.compose2.ButtonLabelLambda;

import com.evdanix.app.zalnebex.data.model.PermissionStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PermissionButtonContent implements Function2 {
    public final Context $viewModelTypes;
    public final State $viewModel;
    public final PermissionWindow $argsType;
    // 0: accessibility permission button, 1: overlay permission button
    public final int type;
    public PermissionButtonContent(PermissionWindow permissionWindow, Context context, State state, int i) {
        this.type = i;
        this.$argsType = permissionWindow;
        this.$viewModelTypes = context;
        this.$viewModel = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // The body is skipped when the low two flag bits equal 2 and the composer allows
                // skipping.
                if (!composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1106369009, iIntValue, -1, "com.evdanix.app.zalnebex.ui.others.PermissionWindow.ContentView.<anonymous> (PermissionWindow.kt:57)");
                    }
                    // Reading the State during composition subscribes this body to it, so a status
                    // change recomposes the button with the new flag.
                    boolean zIsAccessibilityEnabled = ((PermissionStatus) this.$viewModel.getValue()).isAccessibilityEnabled();
                    PermissionWindow permissionWindow = this.$argsType;
                    // The non-short-circuit | makes both changedInstance calls run, so the
                    // composer records both the window and the Context on every pass.
                    boolean zChangedInstance = composer.changedInstance(permissionWindow) | composer.changedInstance(this.$viewModelTypes);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        // Only the trailing integer differs from the overlay branch, which passes
                        // 3.
                        objRememberedValue = new DeferredTask(permissionWindow, this.$viewModelTypes, 4);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // Passing !zIsAccessibilityEnabled as the enabled argument turns the button
                    // off once the permission is on: a status of true gives enabled false, while
                    // the label lambda still receives true.
                    ButtonKt.Button((Function0) objRememberedValue, null, !zIsAccessibilityEnabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1402902047, true, new ButtonLabelLambda(zIsAccessibilityEnabled, 2), composer, 54), composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return ha.a0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if (!composer2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(645473192, iIntValue2, -1, "com.evdanix.app.zalnebex.ui.others.PermissionWindow.ContentView.<anonymous> (PermissionWindow.kt:68)");
                    }
                    // This follows the same flow as the accessibility branch, but it reads the
                    // overlay flag and builds the label with 1 instead of 2.
                    boolean zIsOverlayEnabled = ((PermissionStatus) this.$viewModel.getValue()).isOverlayEnabled();
                    PermissionWindow permissionWindow2 = this.$argsType;
                    boolean zChangedInstance2 = composer2.changedInstance(permissionWindow2) | composer2.changedInstance(this.$viewModelTypes);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        Context context = this.$viewModelTypes;
                        objRememberedValue2 = new DeferredTask(permissionWindow2, context, 3);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    ButtonKt.Button((Function0) objRememberedValue2, null, !zIsOverlayEnabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1287358568, true, new ButtonLabelLambda(zIsOverlayEnabled, 1), composer2, 54), composer2, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return ha.a0_2.a;
        }
    }
}

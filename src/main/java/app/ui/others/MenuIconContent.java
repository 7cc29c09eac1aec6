/*
 * Composable content with two bodies, picked by which constructor ran. The first body draws a
 * vertical-dots icon and a dropdown menu. The menu's open flag is read from the MutableState, and
 * its content comes from a MenuLambda built around the Function0. The second body registers a
 * disposable effect built from the same state and function. It then draws a GPS icon tinted by
 * whether that state is true. Both bodies skip their work when the composer reports unchanged
 * inputs and allows skipping.
 */
package app.ui.others;

import app.compat.ColorSchemes;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.GpsFixedKt;
import androidx.compose.material.icons.outlined.MoreVertKt;
import app.compat.AndroidMenu_androidKt;
import app.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.editor.edit.ToggleStateHandlerKt;
import app.publish.StateSetterAction;
import app.util.ParseQueries;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MenuIconContent implements Function2 {
    public final MutableState $viewModel;
    public final Function0 $viewModelTypes;
    // 0: overflow menu icon, 1: location toggle icon
    public final int type;
    /**
     * Argument order alone picks the body: putting the function first selects type 1, the GPS icon
     * body.
     */
    public MenuIconContent(Function0 function0, MutableState mutableState) {
        this.type = 1;
        this.$viewModelTypes = function0;
        this.$viewModel = mutableState;
    }

    /**
     * Putting the state first selects type 0, the dots icon with the dropdown menu.
     */
    public MenuIconContent(MutableState mutableState, Function0 function0) {
        this.type = 0;
        this.$viewModel = mutableState;
        this.$viewModelTypes = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // When the low two flag bits equal 2, the inputs are unchanged. For example, flags
                // 6 give 6 & 3 = 2 and allow skipping, while flags 5 give 1 and force the body to
                // run.
                if (!composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(27722310, iIntValue, -1, "com.evdanix.app.zalnebex.ui.others.EditUserInfoWrapper.<anonymous>.<anonymous>.<anonymous> (EditUserInfo.kt:442)");
                    }
                    IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    MutableState mutableState = this.$viewModel;
                    boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    // The StateSetterAction is created only while the remembered slot is empty, so
                    // later compositions reuse the same action with the state captured the first
                    // time.
                    Object objRememberedValue = composer.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new StateSetterAction(mutableState, 14);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // Reading the state above subscribes this body to it, so a change recomposes
                    // the body with the new open flag; the remembered action is passed right after
                    // that flag.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(zBooleanValue, (Function0) objRememberedValue, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-93721877, true, new MenuLambda(0, this.$viewModelTypes), composer, 54), composer, 48, 48, 2044);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2125354111, iIntValue2, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.InputValue.<anonymous>.<anonymous> (EditParam.kt:762)");
                    }
                    Object objRememberedValue2 = composer2.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    Object obj3 = this.$viewModel;
                    // The function from toggleEffect is built only while the slot is empty, so the
                    // DisposableEffect below gets the same function object on each recomposition.
                    if (objRememberedValue2 == companion.getEmpty()) {
                        objRememberedValue2 = ToggleStateHandlerKt.toggleEffect((MutableState) obj3, (Function0) this.$viewModelTypes);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    // With Unit as its key, the effect starts once when this content enters
                    // composition and is disposed only when the content leaves, not on
                    // recomposition.
                    EffectsKt.DisposableEffect(kotlin.Unit.INSTANCE, (Function1) objRememberedValue2, composer2, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace pair covers only the icon-set lookup and is closed just
                        // below, before the tint is chosen.
                        ComposerKt.traceEventStart(-137634325, 6, -1, "com.evdanix.app.zalnebex.utils.Extensions.<get-MTIcons> (Extensions.kt:164)");
                    }
                    Icons.Outlined outlined = Icons.Outlined.INSTANCE;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    ImageVector gpsFixed = GpsFixedKt.getGpsFixed(outlined);
                    long secondary_0d7_KjU;
                    // Each tint branch opens its own replace group, so the secondary and outline
                    // color lookups keep separate composer slots when the state flips.
                    if (((Boolean) ((MutableState) obj3).getValue()).booleanValue()) {
                        composer2.startReplaceGroup(-1939123288);
                        secondary_0d7_KjU = ColorSchemes.getSecondary_0d7_KjU(ParseQueries.INSTANCE.getMtColorScheme(composer2, 0));
                    } else {
                        composer2.startReplaceGroup(-1939122554);
                        secondary_0d7_KjU = ColorSchemes.getOutline_0d7_KjU(ParseQueries.INSTANCE.getMtColorScheme(composer2, 0));
                    }
                    composer2.endReplaceGroup();
                    IconKt.Icon_ww6aTOc(gpsFixed, null, null, secondary_0d7_KjU, composer2, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Function2 called with a Composer and an Integer of change flags that renders one of three bodies
 * chosen by mode, each built around the stored navController. Mode 0 builds a NavHost starting at
 * the splash route with three transition functions kept in remembered slots; mode 1 draws an
 * IconButton sized through sizeModifier(36) whose click is a NavigateAction over the controller.
 * Every other mode, such as the 2 that TopBarContent passes, draws an IconButton with a different
 * NavigateAction and the bottomBarLambda content, and every branch returns kotlin.Unit.INSTANCE,
 * skipped or not.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.ui.compose.LoginComposables;
import app.ui.compose.NavigateAction;
import app.ui.others.ScreenComposables;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostContent implements Function2 {

    public final int mode;

    public final NavHostController navController;

    public NavHostContent(final NavHostController navController, final int mode) {
        this.mode = mode;

        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(final Object arg, final Object arg2) {

        switch (mode) {
            case 0:
                final Composer composer = (Composer) arg;
                final int intValue = ((Integer) arg2).intValue();
                // The low two bits carry the parameter-change state: flags of 2 give (2 & 3) == 2,
                // so shouldExecute may return false and skipToGroupEnd must run, while flags of 0
                // or 3 pass true as the first argument.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // Tracing starts and ends only while a trace is in progress, and the end call
                    // below must stay paired with this start on every path that runs the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-612476383, intValue, -1, "com.evdanix.app.zalnebex.ui.Entry.<anonymous>.<anonymous> (Entry.kt:95)");
                    }

                    Object obj;
                    // Each rememberedValue call reads the next slot in order, so these three
                    // blocks must keep their order; a transition is created only while its slot is
                    // empty and is reused on every later recomposition.
                    if ((obj = composer.rememberedValue()) == Composer.Companion.getEmpty()) {
                        obj = new androidx.navigation.internal.NavSwitchLambda(15);
                        composer.updateRememberedValue(obj);
                    }
                    final Function1 transition1 = (Function1) obj;

                    if ((obj = composer.rememberedValue()) == Composer.Companion.getEmpty()) {
                        obj = new androidx.navigation.internal.NavSwitchLambda(16);
                        composer.updateRememberedValue(obj);
                    }
                    final Function1 transition2 = (Function1) obj;

                    if ((obj = composer.rememberedValue()) == Composer.Companion.getEmpty()) {
                        obj = new androidx.navigation.internal.NavSwitchLambda(17);
                        composer.updateRememberedValue(obj);
                    }
                    final Function1 transition3 = (Function1) obj;

                    NavHostKt.NavHost(navController, "splash", null, null, null, transition1, transition2,
                            null, null, null, transition3, composer, 1769520, 6, 924);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                final Composer composer1 = (Composer) arg;
                final int intValue1 = ((Integer) arg2).intValue();
                if (!composer1.shouldExecute((intValue1 & 3) != 2, intValue1 & 1)) {
                    composer1.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-683020447, intValue1, -1, "com.evdanix.app.zalnebex.ui.main.Mine.<anonymous>.<anonymous> (Mine.kt:226)");
                    }

                    final Modifier size = EntryContentKt.sizeModifier(36);
                    final NavHostController navController = this.navController;
                    // changedInstance compares by identity, so a different controller object
                    // rebuilds the click action while the same object reuses the remembered
                    // NavigateAction.
                    final boolean changedInstance = composer1.changedInstance(navController);

                    Object obj = composer1.rememberedValue();
                    if (changedInstance || obj == Composer.Companion.getEmpty()) {
                        obj = new NavigateAction(navController, 2);
                        composer1.updateRememberedValue(obj);
                    }
                    final Function0 function0 = (Function0) obj;
                    // The button's content is the shared loginPanelContent lambda from
                    // LoginComposables; only the click action and the modifier come from this
                    // branch.
                    IconButtonKt.IconButton(function0, size, false, null, null, null,
                            (Function2) LoginComposables.loginPanelContent, composer1, 1572912, 60);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            // Any mode other than 0 and 1 lands here; TopBarContent builds this class with mode 2
            // for the third slot of its app bar.
            default:
                final Composer composer2 = (Composer) arg;
                final int intValue2 = ((Integer) arg2).intValue();
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1170183539, intValue2, -1, "com.evdanix.app.zalnebex.ui.others.SearchWrapper.<anonymous>.<anonymous> (Search.kt:139)");
                    }

                    final NavHostController navController = this.navController;
                    final boolean changedInstance = composer2.changedInstance(navController);
                    Object obj = composer2.rememberedValue();
                    if (changedInstance || obj == Composer.Companion.getEmpty()) {
                        // Same identity-keyed remember as mode 1, but the NavigateAction is built
                        // with 12 instead of 2 from the same controller.
                        obj = new NavigateAction(navController, 12);
                        composer2.updateRememberedValue(obj);
                    }

                    final Function2 function2 = (Function2) ScreenComposables.bottomBarLambda;

                    // Unlike mode 1 no modifier is passed, and the button content comes from
                    // ScreenComposables.bottomBarLambda.
                    IconButtonKt.IconButton((Function0) obj, null, false, null, null, null, function2, composer2, 1572864, 62);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

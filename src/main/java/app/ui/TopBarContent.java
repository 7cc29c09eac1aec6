/*
 * Function2 that renders one of two top-bar pieces from a shared menuExpanded state, an onAction
 * callback and a navigation controller. Mode 0 draws the outlined MoreVert icon followed by a
 * DropdownMenu fed the current value of menuExpanded, a remembered Function0 and a remembered
 * composable lambda that receives all three fields. Every other mode builds a TopAppBar from a
 * ComposeContentLambda over menuExpanded and onAction, a NavHostContent in mode 2, and colors
 * based on the theme's surface variant.
 */
package app.ui;

import app.compat.ColorSchemes;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.MoreVertKt;
import app.compat.AndroidMenu_androidKt;
import app.compat.AppBarKt;
import androidx.compose.material3.ColorScheme;
import app.compat.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compat.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;

import app.ui.others.ComposeContentLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarContent implements Function2 {

    public final int mode;

    public final MutableState menuExpanded;
    public final Function1 onAction;
    public final NavHostController navController;

    public TopBarContent(final MutableState menuExpanded, final Function1 onAction, final NavHostController navController,
                         final int mode) {
        this.mode = mode;

        this.menuExpanded = menuExpanded;
        this.onAction = onAction;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(final Object arg, final Object arg2) {

        switch (mode) {
            case 0:
                final Composer composer = (Composer) arg;
                final int num = ((Integer) arg2).intValue();
                // The body is skipped when the low two bits of the flags equal 2 and the composer
                // allows it; skipToGroupEnd must run in that case.
                if (!composer.shouldExecute((num & 3) != 2, num & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1904463670, num, -1, "com.evdanix.app.zalnebex.ui.MainWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Main.kt:225)");
                    }
                    IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Outlined.INSTANCE),
                            null, null, 0L, composer, 48, 12);

                    final MutableState menuExpanded = this.menuExpanded;

                    // Reading the state during composition ties this body to it, so a change to
                    // menuExpanded recomposes the menu; unboxing means the state must hold a
                    // non-null Boolean.
                    final boolean booleanValue = (Boolean) menuExpanded.getValue();

                    Object obj;
                    // This Function0 is remembered with no key, so it is built once and keeps the
                    // menuExpanded object seen on first composition; that relies on the same state
                    // instance being passed each time.
                    if ((obj = composer.rememberedValue()) == Composer.Companion.getEmpty()) {
                        obj = new androidx.compose.foundation.text.contextmenu.provider.c(menuExpanded, 1);
                        composer.updateRememberedValue(obj);
                    }
                    final Function0 function0 = (Function0) obj;

                    // The menu body is remembered under key 600219013 with tracking set to true,
                    // unlike the false used by the static singleton lambdas.
                    final Function3 function3 = (Function3) ComposableLambdaKt.rememberComposableLambda(600219013, true,
                            new androidx.compose.material3.carousel.a_2(1, onAction, navController, menuExpanded), composer, 54);

                    // Only the expanded value, the remembered Function0 and the menu body are
                    // supplied; the other parameters are null or zero.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(booleanValue, function0, null, 0L, null,
                            null, null, 0L, 0.0f, 0.0f, null, function3, composer, 48, 48, 2044);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                final Composer composer1 = (Composer) arg;
                final int integer = ((Integer) arg2).intValue();
                if (!composer1.shouldExecute((integer & 3) != 2, integer & 1)) {
                    composer1.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(194313619, integer, -1, "com.evdanix.app.zalnebex.ui.others.SearchWrapper.<anonymous> (Search.kt:121)");
                    }
                    // Both slot lambdas are remembered with tracking on; key -1170183539 matches
                    // the trace key in NavHostContent's default branch, which mode 2 reaches.
                    final Function2 function1 = (Function2) ComposableLambdaKt.rememberComposableLambda(903837263, true,
                            new ComposeContentLambda(this.menuExpanded, onAction), composer1, 54);
                    final Function2 function2 = (Function2) ComposableLambdaKt.rememberComposableLambda(-1170183539, true,
                            new NavHostContent(navController, 2), composer1, 54);
                    final MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    final ColorScheme colorScheme = materialTheme.getColorScheme(composer1, MaterialTheme.$stable);
                    // The surface variant comes from the current MaterialTheme color scheme, so a
                    // theme change alters the bar color on recomposition.
                    final long surfaceVariant_0d7_KjU = ColorSchemes.getSurfaceVariant_0d7_KjU(colorScheme);
                    // Only the first and third slots and the colors are supplied, and
                    // surfaceVariant is the sole color set in topAppBarColors.
                    AppBarKt.TopAppBar_GHTll3U(function1, null, function2, null, 0.0f,
                            null, TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(surfaceVariant_0d7_KjU, 0L,
                                    0L, 0L, 0L, 0L, composer1, TopAppBarDefaults.$stable << 18, 62),
                            null, composer1, 390, 186);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

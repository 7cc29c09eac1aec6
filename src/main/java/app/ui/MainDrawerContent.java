/*
 * Composable body of the main wrapper screen. It remembers a closed DrawerState and a
 * composition-bound coroutine scope, then shows a ModalNavigationDrawer. The drawer sheet is built
 * from content plus that scope and drawer state. The drawer body is a ScaffoldContent that
 * receives the same scope and drawer state, the route, both navigation controllers, the two
 * callbacks and the items. Sharing the one DrawerState and scope means the sheet and the scaffold
 * act on the same drawer. Only the scaffold uses topNavController and items; this class just
 * passes them through.
 */
package app.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class MainDrawerContent implements Function2 {
    /**
     * Builds the drawer sheet. It is combined with the shared scope and drawer state, so it can
     * act on the drawer that the scaffold controls.
     */
    public final Function3 content;
    public final String route;
    public final NavHostController navController;
    public final Function0 onDrawerOpen;
    public final Function1 onNavigate;
    /**
     * Kept apart from navController: this one goes to the scaffold's bottom bar and content, while
     * navController goes to its top bar.
     */
    public final NavHostController topNavController;
    public final List items;

    public MainDrawerContent(Function3 function3, String str, NavHostController navHostController, Function0 function0, Function1 function1, NavHostController navHostController2, List list) {
        this.content = function3;
        this.route = str;
        this.navController = navHostController;
        this.onDrawerOpen = function0;
        this.onNavigate = function1;
        this.topNavController = navHostController2;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With a changed value of 2, the low two bits equal 2, so the first argument is false and
        // bit 0 is clear; the composer may then skip the body and take the skipToGroupEnd branch.
        // Values such as 0 or 3 make the first argument true.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            boolean z = ComposerKt.isTraceInProgress();
            NavHostController navHostController = this.topNavController;
            List list = this.items;
            // Trace markers bracket the body only while a composition trace is active; the end
            // check is made again rather than reusing z.
            if (z) {
                ComposerKt.traceEventStart(422232143, intValue, -1, "com.evdanix.app.zalnebex.ui.MainWrapper.<anonymous> (Main.kt:198)");
            }
            // The drawer starts Closed, and remembering the state keeps it open or closed across
            // recompositions.
            DrawerState rememberDrawerState = NavigationDrawerKt.rememberDrawerState(DrawerValue.Closed, (Function1) null, composer, 6, 2);
            // The coroutine scope is created once and kept across recompositions
            Object rememberedValue = composer.rememberedValue();
            // The Empty sentinel shows that this is the first composition, so only then is a new
            // scope created and stored. Later passes reuse it, and it stays bound to this
            // composition, as rememberCoroutineScope's is.
            if (rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(rememberedValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedValue;
            // The fixed key lets the same lambda object be kept across recompositions while its
            // captured values are refreshed.
            Function2 rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-579956714, true, new androidx.compose.foundation.contextmenu.l(4, this.content, coroutineScope, rememberDrawerState), composer, 54);
            String str = this.route;
            NavHostController navHostController2 = this.navController;
            Function0 function0 = this.onDrawerOpen;
            Function1 function1 = this.onNavigate;
            // Each recomposition builds a new ScaffoldContent, but the keyed remembered lambda
            // keeps a stable identity for the drawer.
            NavigationDrawerKt.ModalNavigationDrawer_FHprtrg(rememberComposableLambda, null, rememberDrawerState, false, 0L, (Function2) ComposableLambdaKt.rememberComposableLambda(874237425, true, new ScaffoldContent(coroutineScope, rememberDrawerState, str, navHostController2, function0, function1, navHostController, list), composer, 54), composer, 196614, 26);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Body of the modal drawer: it lays out a Material3 Scaffold whose top bar, bottom bar and main
 * content are remembered composable lambdas. The top bar is an EditorViewModel holding the drawer
 * scope and state, the route, navController and both callbacks. The bottom bar is built from
 * topNavController, items and route, and the main content from topNavController and items. Because
 * the two controllers go to different slots, changing navigation in the top bar does not touch the
 * controller used by the bottom bar and content.
 */
package app.ui;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ScaffoldContent implements Function2 {
    public final CoroutineScope scope;
    public final DrawerState drawerState;
    public final String route;
    public final NavHostController navController;
    public final Function0 onDrawerOpen;
    public final Function1 onNavigate;
    public final NavHostController topNavController;
    public final List items;

    public ScaffoldContent(CoroutineScope coroutineScope, DrawerState drawerState2, String str, NavHostController navHostController, Function0 function0, Function1 function1, NavHostController navHostController2, List list) {
        this.scope = coroutineScope;
        this.drawerState = drawerState2;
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
        // A changed value of 2 (low bits 2, bit 0 clear) lets the composer skip this body through
        // skipToGroupEnd. Other values run it.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            boolean z = ComposerKt.isTraceInProgress();
            NavHostController navHostController = this.topNavController;
            List list = this.items;
            if (z) {
                ComposerKt.traceEventStart(874237425, intValue, -1, "com.evdanix.app.zalnebex.ui.MainWrapper.<anonymous>.<anonymous> (Main.kt:203)");
            }
            // EditorViewModel is used here as a composable body, not fetched from a
            // ViewModelStore. A new one is built on every execution.
            EditorViewModel editorViewModel = new EditorViewModel(this.scope, this.drawerState, this.route, this.navController, this.onDrawerOpen, this.onNavigate);
            // Remembering the lambda under a fixed key keeps one lambda object and swaps in the
            // new EditorViewModel, so the Scaffold gets a stable top bar reference.
            Function2 rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(759791533, true, editorViewModel, composer, 54);
            // The bottom bar receives the route as well as the controller and items.
            Function2 rememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(-619993780, true, new androidx.compose.foundation.contextmenu.l(5, navHostController, list, this.route), composer, 54);
            // The content slot is a three-argument lambda because Scaffold also passes it its
            // padding values; only the controller and items are captured.
            Function3 rememberComposableLambda3 = ComposableLambdaKt.rememberComposableLambda(-416526142, true, new androidx.compose.foundation.contextmenu.h_2(3, navHostController, list), composer, 54);
            // The nulls, zeros and 0L fill the unused slots between the top bar, the bottom bar
            // and the content.
            ScaffoldKt.Scaffold_TvnljyQ(null, rememberComposableLambda, rememberComposableLambda2, null, null, 0, 0L, 0L, null, rememberComposableLambda3, composer, 805306800, 505);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

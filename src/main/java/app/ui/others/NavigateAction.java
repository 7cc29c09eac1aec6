/*
 * Bundles a NavHostController and a callback into a no-argument action that goes to a fixed route
 * chosen by kind: 0 to "editUserInfo", 1 to "settings", 2 to "help", and any other value to
 * "question". DrawerSheetKt.navigateThenInvoke does the work, receiving the controller, the
 * callback and the route.
 */
package app.ui.others;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final Function0 callback;
    public final /* synthetic */ int kind;
    public final NavHostController navController;

    public /* synthetic */ NavigateAction(NavHostController navHostController, Function0 function0, int i2) {
        this.kind = i2;
        this.navController = navHostController;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DrawerSheetKt.navigateThenInvoke(this.navController, this.callback, "editUserInfo");
                break;
            case 1:
                DrawerSheetKt.navigateThenInvoke(this.navController, this.callback, "settings");
                break;
            case 2:
                DrawerSheetKt.navigateThenInvoke(this.navController, this.callback, "help");
                break;
            // Kind values above 2, and negative ones, all end up here.
            default:
                DrawerSheetKt.navigateThenInvoke(this.navController, this.callback, "question");
                break;
        }
        return ha.a0_2.a;
    }
}

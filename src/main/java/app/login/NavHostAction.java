/*
 * Zero-argument callback that passes a stored Context and NavHostController to a two-argument
 * action and then returns kotlin.Unit.
 */
package app.login;

import android.content.Context;

import androidx.navigation.NavHostController;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavHostAction implements Function0 {
    public final int type;
    public final Function2 action;
    public final Context context;
    public final NavHostController navController;

    /**
     * The constructor takes type as its last parameter, after the three values that invoke uses.
     */
    public NavHostAction(Function2 action, Context context, NavHostController navController, int type) {
        this.type = type;
        this.action = action;
        this.context = context;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so any type value runs the action once with the
        // captured context and controller.
        switch (this.type) {
            case 0:
                this.action.invoke(this.context, this.navController);
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke(this.context, this.navController);
                return kotlin.Unit.INSTANCE;
        }
    }
}

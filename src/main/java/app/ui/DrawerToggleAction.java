/*
 * Callback that launches a drawer coroutine in the given scope. It builds a ButtonLambdas block
 * from the drawer state, using variant 0 when mode is 0 and variant 1 for any other mode.
 */
package app.ui;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DrawerToggleAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final DrawerState drawerState;

    public DrawerToggleAction(int i, DrawerState drawerState2, CoroutineScope coroutineScope) {
        this.mode = i;
        this.scope = coroutineScope;
        this.drawerState = drawerState2;
    }

    @Override
    public final Object invoke() {
        // Each mode launches its own drawer action in the scope
        switch (this.mode) {
            case 0:
                // td.c0_2.u receives the scope, two nulls, the ButtonLambdas block and the value
                // 3.
                td.c0_2.u(this.scope, null, null, new ButtonLambdas(this.drawerState, null, 0), 3);
                break;
            // Every mode other than 0, not only 1, takes this branch.
            default:
                td.c0_2.u(this.scope, null, null, new ButtonLambdas(this.drawerState, null, 1), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Back action that first offers the press to the captured WebViewState. It navigates up the
 * NavHostController only when onBackPressed returns null. Kinds 0 to 2 and any other value all run
 * these same steps.
 */
package app.publish;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.widgets.WebViewState;

public final class NavigateUpAction implements Function0 {

    public final int kind;

    public final NavHostController navController;
    public final WebViewState stateHolder;

    public NavigateUpAction(WebViewState webViewState, NavHostController navHostController, int i) {
        this.kind = i;

        this.stateHolder = webViewState;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {

        NavHostController navHostController;
        WebViewState webViewState;
        switch (this.kind) {

            case 0:
            case 1:

            case 2:
                webViewState = this.stateHolder;
                // A non-null result from onBackPressed leaves navigation alone. A null
                // navController is skipped, but stateHolder must not be null or this line throws.
                if (webViewState.onBackPressed() == null && (navHostController = this.navController) != null) {
                    navHostController.navigateUp();
                }
                return Unit.INSTANCE;
        }

        webViewState = this.stateHolder;
        if (webViewState.onBackPressed() == null && (navHostController = this.navController) != null) {
            navHostController.navigateUp();
        }
        return Unit.INSTANCE;
    }
}

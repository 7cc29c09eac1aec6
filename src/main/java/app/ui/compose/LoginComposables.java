/*
 * Holds two composable lambda singletons, each created once at class initialization from its own
 * key and an app.ui ComposableLambda2 built with 18 or 19.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginComposables {
    public static final ComposableLambda loginPanelContent = ComposableLambdaKt.composableLambdaInstance(337644675, false, new app.ui.ComposableLambda2(18));
    public static final ComposableLambda logoutPanelContent = ComposableLambdaKt.composableLambdaInstance(32010146, false, new app.ui.ComposableLambda2(19));
}

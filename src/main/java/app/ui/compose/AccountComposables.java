/*
 * Holds two composable lambda singletons, each created once at class initialization from its own
 * key and a body object built with an integer argument, so every caller shares the same instance.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AccountComposables {
    public static final ComposableLambda accountSectionContent = ComposableLambdaKt.composableLambdaInstance(895577581, false, new app.ui.ComposableLambda2(11));
    public static final ComposableLambda versionSectionContent = ComposableLambdaKt.composableLambdaInstance(-1010343298, false, new androidx.compose.foundation.contextmenu.b(10));
}

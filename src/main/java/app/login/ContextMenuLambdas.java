/*
 * Holds one shared composable lambda, created once when the class loads by wrapping a b(4)
 * instance with a fixed key and tracking turned off.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContextMenuLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            -1775027316,
            false,
            new androidx.compose.foundation.contextmenu.b(4));
}

/*
 * Holds one shared ComposableLambda created once when the class initialises, wrapping
 * ComposableLambdas 21 with tracking turned off.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambdas;

public abstract class PageComposables {
    public static final ComposableLambda lambda;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(712279942, false, new ComposableLambdas(21));
        lambda = composableLambdaInstance;
    }
}

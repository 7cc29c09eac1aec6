/*
 * Holds three composable lambdas built once at class initialization. Two use the ComposableLambda2
 * block class with arguments 5 and 6, and the third uses ComposableLambdaDispatcher with 5.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(962489200, false, new ComposableLambda2(5));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-132792222, false, new ComposableLambdaDispatcher(5));
    public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(1069857199, false, new ComposableLambda2(6));
}

/*
 * Holds three composable lambdas, built once at class initialization from three different block
 * classes, so call sites share single instances. The false argument leaves each lambda untracked,
 * which suits blocks that never change.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;
import app.ui.compose2.ComposableLambdaProvider;

public abstract class PreviewComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-2095099905, false, new ComposableSingletonLambda(29));
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-1919966769, false, new ComposableLambdaProvider(28));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(900906296, false, new ComposableLambdaDispatcher(0));
}

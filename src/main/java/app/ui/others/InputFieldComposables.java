/*
 * Keeps two composable lambdas as static singletons, built once from indexed
 * ComposableLambdaProvider objects and shared by every composition that uses them.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose2.ComposableLambdaProvider;

public abstract class InputFieldComposables {
    public static final ComposableLambda inputIconLambda = ComposableLambdaKt.composableLambdaInstance(-1482733396, false, new ComposableLambdaProvider(15));
    public static final ComposableLambda clearIconLambda = ComposableLambdaKt.composableLambdaInstance(-1919147158, false, new ComposableLambdaProvider(16));
}

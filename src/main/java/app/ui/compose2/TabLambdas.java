/*
 * Holds two composable lambdas as static constants, created once at class initialisation and
 * shared; one uses an app.publish block, the other this package's provider with argument 3.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;

public abstract class TabLambdas {
    public static final ComposableLambda tabLambda = ComposableLambdaKt.composableLambdaInstance(503802784, false, new ComposableSingletonLambda(11));
    public static final ComposableLambda tabBarLambda = ComposableLambdaKt.composableLambdaInstance(-172882576, false, new ComposableLambdaProvider(3));
}

/*
 * Holds three composable lambdas as static constants, built once during class initialisation and
 * shared by every reader; each uses an app.publish block constructed with its own integer and is
 * created untracked under its own key.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingleton;
import app.publish.ComposableSingletonLambda;

public abstract class ScreenLambdas {
    public static final ComposableLambda screenLambda = ComposableLambdaKt.composableLambdaInstance(448353689, false, new ComposableSingletonLambda(3));
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1181719095, false, new ComposableSingleton(23));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-194693510, false, new ComposableSingletonLambda(4));
}

/*
 * Holds three composable lambda singletons, built once during class initialization, each from a
 * fixed key, an untracked flag and one provider object whose integer selects its behavior; every
 * reference to a field gets the same instance.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;
import app.ui.compose2.ComposableLambdaProvider;

public abstract class MiscLambdas {

    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(538550034, false, new ComposableSingletonLambda(23));

    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-946913470, false, new ComposableLambdaProvider(23));

    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-96365315, false, new ComposableSingletonLambda(24));
}

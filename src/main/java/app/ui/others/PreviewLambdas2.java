/*
 * Holds five composable lambda singletons, created once at class initialization and shared by
 * every reference; they mix ComposableSingletonLambda, selected by 25 and 26, with
 * ComposableLambdaProvider, selected by 24, 25 and 26.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;
import app.ui.compose2.ComposableLambdaProvider;

public abstract class PreviewLambdas2 {

    /**
     * Declaration order sets initialization order, but no field here reads another, so the order
     * has no effect.
     */
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(1008474419, false, new ComposableSingletonLambda(25));

    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-1337938589, false, new ComposableLambdaProvider(24));

    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(1267460165, false, new ComposableSingletonLambda(26));

    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(297420811, false, new ComposableLambdaProvider(25));

    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(-918254233, false, new ComposableLambdaProvider(26));
}

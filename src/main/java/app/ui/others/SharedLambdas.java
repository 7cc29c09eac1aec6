/*
 * Holds five composable lambda singletons, created once at class initialization: one from
 * ComposableLambdaSwitch 7, two from ComposableSingletonLambda 21 and 22, and two from
 * ComposableLambdaProvider 21 and 22. Across MiscLambdas, PreviewLambdas through PreviewLambdas4
 * and this class, no two fields pair the same provider class with the same selector.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;
import app.ui.compose.ComposableLambdaSwitch;
import app.ui.compose2.ComposableLambdaProvider;

public abstract class SharedLambdas {

    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-818496386, false, new ComposableLambdaSwitch(7));

    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-1517837334, false, new ComposableSingletonLambda(21));

    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(1830561057, false, new ComposableSingletonLambda(22));

    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(1675890028, false, new ComposableLambdaProvider(21));

    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(276214043, false, new ComposableLambdaProvider(22));
}

/*
 * Holds four composable lambda singletons, built once at class initialization from three provider
 * classes: ComposableLambdaSwitch with selectors 8 and 9, ComposableSingletonLambda with 27, and
 * ComposableLambdaProvider with 27.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;
import app.ui.compose.ComposableLambdaSwitch;
import app.ui.compose2.ComposableLambdaProvider;

public abstract class PreviewLambdas3 {

    /**
     * Each call passes false as the tracked flag, together with a distinct integer key.
     */
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-1077144393, false, new ComposableLambdaSwitch(8));

    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(480652192, false, new ComposableLambdaSwitch(9));

    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(1322761878, false, new ComposableSingletonLambda(27));

    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(2127053510, false, new ComposableLambdaProvider(27));
}

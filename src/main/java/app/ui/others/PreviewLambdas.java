/*
 * Holds four composable lambda singletons, each built once at class initialization with its own
 * fixed key, tracking off, and a ComposableLambdaProvider selected by 17, 18, 19 or 20.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose2.ComposableLambdaProvider;

/**
 * The class is abstract and has only static fields, so it is a holder that is not instantiated
 * directly.
 */
public abstract class PreviewLambdas {

    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-2031851926, false, new ComposableLambdaProvider(17));

    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(823643591, false, new ComposableLambdaProvider(18));

    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-749576265, false, new ComposableLambdaProvider(19));

    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(2132310488, false, new ComposableLambdaProvider(20));
}

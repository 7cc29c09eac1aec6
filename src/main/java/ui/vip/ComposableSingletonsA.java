/*
 * Holds three ComposableLambda singletons. Each is created once, when the class loads, through
 * ComposableLambdaKt.composableLambdaInstance with its own fixed key, false for tracked, and a
 * body object built from an int argument.
 */
package ui.vip;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsA {

    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            -1735229417,
            false,
            new VipComposableLambdas(1)
    );

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            -2077341209,
            false,
            new ComposableLambdas(4)
    );

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
            -1008636980,
            false,
            new VipComposableLambdas(2)
    );
}

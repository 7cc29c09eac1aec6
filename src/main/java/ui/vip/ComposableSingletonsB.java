/*
 * Holds two ComposableLambda singletons, created once at class load by composableLambdaInstance.
 * Each has its own fixed key, tracked set to false, and a body object constructed from an int
 * argument.
 */
package ui.vip;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsB {

    public static final ComposableLambda firstLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1999619778,
                    false,
                    new VipComposableLambdas(3)
            );

    public static final ComposableLambda secondLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    174564498,
                    false,
                    new ComposableLambdas(5)
            );
}

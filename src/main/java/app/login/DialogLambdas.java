/*
 * Holds three composable lambdas, each created once at class load from a ComposableLambda2 block
 * with its own fixed key and tracking turned off.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            2091624987,
            false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(5));

    /**
     * Unlike the other two, this block comes from app.ui.ComposableLambda2 rather than the
     * contextmenu package, and takes argument 2.
     */
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            1687021131,
            false,
            new app.ui.ComposableLambda2(2));

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
            512219202,
            false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(6));
}

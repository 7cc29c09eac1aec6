/*
 * Holds three composable lambdas, each created once at class load from a ComposableLambda2 block
 * with its own fixed key and tracking turned off.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            -304812471,
            false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(7));

    /**
     * Unlike the other two, this block comes from app.ui.ComposableLambda2 rather than the
     * contextmenu package, and takes argument 3.
     */
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            -343149959,
            false,
            new app.ui.ComposableLambda2(3));

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
            -1054875920,
            false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(8));
}

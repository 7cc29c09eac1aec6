/*
 * Holds two ComposableLambda singletons created once at class load, each untracked under its own
 * fixed key: a ComposableLambdaDispatcher body with argument 28 and a ComposableLambdas body with
 * argument 2.
 */
package ui.vip;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.others.ComposableLambdaDispatcher;

public abstract class ComposableSingletonsF {

    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            1473774529,
            false,
            new ComposableLambdaDispatcher(28)
    );

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            -1378265103,
            false,
            new ComposableLambdas(2)
    );
}

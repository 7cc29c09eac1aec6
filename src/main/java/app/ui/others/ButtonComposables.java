/*
 * Holds two composable lambdas created once when the class initializes, so callers share one
 * instance of each instead of building new ones per composition.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaSwitch;

public abstract class ButtonComposables {
    /**
     * The false argument marks the lambda untracked, which suits a block that never changes.
     */
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(-1019637683, false, new ComposableLambdaSwitch(10));
    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(1997541411, false, new ComposableLambdaDispatcher(7));
}

/*
 * Holds one composable lambda singleton, created at class initialization from
 * ComposableSingletonLambda with selector 28.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;

public abstract class PreviewLambdas4 {

    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(563924635, false, new ComposableSingletonLambda(28));
}

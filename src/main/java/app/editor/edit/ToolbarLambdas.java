/*
 * Two composable lambdas with EditSingletonLambda bodies, created once at class load and shared
 * untracked by every caller.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolbarLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1031473245, false, new EditSingletonLambda(18));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1940171685, false, new EditSingletonLambda(19));
}

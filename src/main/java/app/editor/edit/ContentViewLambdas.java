/*
 * Five composable lambdas allocated once at class load, each with a fixed key and created
 * untracked, so repeated compositions reuse the same objects.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.canvasfloat.ComposableLambdaDispatcher;

public abstract class ContentViewLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(957726657, false, new ComposableLambdaDispatcher(25));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1047764222, false, new ComposableLambdaDispatcher(26));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-101927236, false, new ComposableLambdaDispatcher(27));

    /**
     * These last two take EditSingletonLambda bodies, while the first three use
     * ComposableLambdaDispatcher. Each body gets its own integer argument.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(848157656, false, new EditSingletonLambda(16));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-2009454495, false, new EditSingletonLambda(17));
}

/*
 * Seven composable lambdas created once during class initialization, alternating between
 * ComposableLambdaDispatcher and EditSingletonLambda bodies, each given its own integer argument.
 * Because the fields are static final, every caller reuses one instance per slot.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.canvasfloat.ComposableLambdaDispatcher;

/* Shared composable lambda instances. */
public abstract class PreviewLambdas2 {

    /**
     * Passing false for the tracked flag fits a value held in a static field, since no single
     * composition owns it. Each field here uses its own key.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1808227248, false, new ComposableLambdaDispatcher(14));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(758855247, false, new ComposableLambdaDispatcher(15));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(129512824, false, new EditSingletonLambda(5));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-933958084, false, new EditSingletonLambda(6));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(990671684, false, new ComposableLambdaDispatcher(16));

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(423759651, false, new ComposableLambdaDispatcher(17));

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(348048137, false, new EditSingletonLambda(7));
}

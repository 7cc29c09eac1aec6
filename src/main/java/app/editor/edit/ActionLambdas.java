/*
 * Holds five composable lambdas that are built once when the class loads, so every caller reuses
 * the same instances instead of allocating them on each recomposition. Each field pairs its own
 * fixed key with a body object, and the false flag creates it untracked.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActionLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1457517789, false, new EditSingletonLambda(22));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(10347148, false, new EditIconLambda(2));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(576880782, false, new EditIconLambda(3));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(906666541, false, new EditIconLambda(4));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(43997638, false, new EditSingletonLambda(23));
}

/*
 * Five composable lambdas, each an EditSingletonLambda with its own argument. They are created
 * once at class load with distinct keys and shared untracked, so recompositions reuse the same
 * instances.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VariantLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1434017023, false, new EditSingletonLambda(11));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-979161354, false, new EditSingletonLambda(12));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1153101416, false, new EditSingletonLambda(13));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(654429530, false, new EditSingletonLambda(14));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1874652225, false, new EditSingletonLambda(15));
}

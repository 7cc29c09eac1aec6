/*
 * Holds two composable lambdas, each built once at class initialization from its own block object,
 * so menu call sites reuse the same instances across compositions.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MenuComposables {
    public static final ComposableLambda menuLambda = ComposableLambdaKt.composableLambdaInstance(-581869552, false, new ComposableLambdaDispatcher(6));
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(-486739488, false, new ComposableLambda2(7));
}

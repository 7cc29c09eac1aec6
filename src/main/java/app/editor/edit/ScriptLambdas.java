/*
 * Holds a single composable lambda with an EditIconLambda body, created once at class load and
 * shared untracked.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScriptLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-838450730, false, new EditIconLambda(1));
}

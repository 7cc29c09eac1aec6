/*
 * Holds one composable lambda, created once when the class loads, around ComposableLambdas(27) and
 * shared by every caller.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.edit.ComposableLambdas;

public abstract class ComposableSingletons {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(
            -1293380755, false, new ComposableLambdas(27));
}

/*
 * Registers a single untracked composable lambda that runs branch 13 of ComposableLambdaDispatcher
 * under a fixed group key.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.canvasfloat.ComposableLambdaDispatcher;

public abstract class PreviewComposable {
    public static final ComposableLambda lambda$2021478630 = ComposableLambdaKt.composableLambdaInstance(2021478630, false,
            new ComposableLambdaDispatcher(13));
}

/*
 * Holds three untracked composable lambda singletons, created at class initialization. Two of them
 * run branches 2 and 3 of ComposableLambdaDispatcher, and one runs branch 25 of ComposableLambda2,
 * each under its own fixed group key.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.canvasfloat.ComposableLambdaDispatcher;
import app.ui.vip.ComposableLambda2;

public abstract class PreviewLambdas {
    public static final ComposableLambda lambda$n1429980776 = ComposableLambdaKt.composableLambdaInstance(-1429980776, false,
            new ComposableLambdaDispatcher(2));
    public static final ComposableLambda lambda$n7059974 = ComposableLambdaKt.composableLambdaInstance(-7059974, false,
            new ComposableLambdaDispatcher(3));
    public static final ComposableLambda lambda$n1120215963 = ComposableLambdaKt.composableLambdaInstance(-1120215963, false,
            new ComposableLambda2(25));
}

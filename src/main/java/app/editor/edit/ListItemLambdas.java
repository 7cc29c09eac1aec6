/*
 * Five shared composable lambdas, each built once at class load with a fixed key and the untracked
 * flag, using three different body types.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.canvasfloat.ComposableLambdaDispatcher;

public abstract class ListItemLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-148272405, false, new EditSingletonLambda(20));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-312198822, false, new ComposableLambdaDispatcher(28));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(780586460, false, new ComposableLambdaDispatcher(29));

    /**
     * lambda4 is the icon content that SelectComponentContent places inside its clear IconButton.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1825635387, false, new EditIconLambda(0));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1941828968, false, new EditSingletonLambda(21));
}

/*
 * Holds one shared ComposableLambda, built once at class initialisation around a ButtonLabels2
 * created with 2, with tracking off.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FooterComposables {
    public static final ComposableLambda lambda;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1524301488, false, new ButtonLabels2(2));
        lambda = composableLambdaInstance;
    }
}

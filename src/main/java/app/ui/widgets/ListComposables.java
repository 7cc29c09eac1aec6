/*
 * Holds one shared ComposableLambda built once at class initialisation around a ComposableLambda2
 * created with 14, with tracking turned off.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambda2;

public abstract class ListComposables {
    public static final ComposableLambda lambda;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-796057420, false, new ComposableLambda2(14));
        lambda = composableLambdaInstance;
    }
}

/*
 * Holds three shared ComposableLambda instances, built once during class initialisation around
 * ComposableLambda2 bodies 11, 12 and 13 for lambda1 to lambda3. Each has its own key with
 * tracking off. Being abstract with only static fields, the class cannot be instantiated directly.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambda2;

public abstract class SheetComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1229014207, false, new ComposableLambda2(11));
        lambda1 = composableLambdaInstance;
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(1367465645, false, new ComposableLambda2(12));
        lambda2 = composableLambdaInstance2;
        ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(238722445, false, new ComposableLambda2(13));
        lambda3 = composableLambdaInstance3;
    }
}

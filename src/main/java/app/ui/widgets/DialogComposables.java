/*
 * Holds three shared ComposableLambda instances created once when the class initialises. They wrap
 * ComposableLambdas bodies 22, 23 and 24 for lambda1, lambda2 and lambda3. Each has its own key
 * with tracking turned off, and the abstract class only carries these static fields.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambdas;

public abstract class DialogComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-715803022, false, new ComposableLambdas(22));
        lambda1 = composableLambdaInstance;
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(232686707, false, new ComposableLambdas(23));
        lambda2 = composableLambdaInstance2;
        ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(963138835, false, new ComposableLambdas(24));
        lambda3 = composableLambdaInstance3;
    }
}

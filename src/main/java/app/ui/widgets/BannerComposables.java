/*
 * Holds three shared ComposableLambda instances, built once when the class is first initialised.
 * They wrap ButtonLabels2 objects created with 3, 4 and 5. The abstract class has only static
 * fields, so callers read the fields directly.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BannerComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(12574925, false, new ButtonLabels2(3));
        lambda1 = composableLambdaInstance;
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(-1435431922, false, new ButtonLabels2(4));
        lambda2 = composableLambdaInstance2;
        ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(-1001839442, false, new ButtonLabels2(5));
        lambda3 = composableLambdaInstance3;
    }
}

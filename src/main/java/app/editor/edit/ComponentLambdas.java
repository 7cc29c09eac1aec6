/*
 * Ten shared composable lambdas, each created once during class initialization and then read
 * wherever a fixed content slot is needed. The bodies come from two wrapper types,
 * ComposableLambdaDispatcher and EditSingletonLambda, and each is built with its own integer
 * argument.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.canvasfloat.ComposableLambdaDispatcher;

public abstract class ComponentLambdas {

    /**
     * The first argument is the group key the Compose runtime uses for this lambda, and each field
     * here uses a different one. The false argument makes the instance untracked, which suits a
     * static value shared outside any one composition.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-3322661, false, new ComposableLambdaDispatcher(18));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1695185923, false, new ComposableLambdaDispatcher(19));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1084205364, false, new EditSingletonLambda(8));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(931440309, false, new EditSingletonLambda(9));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1074824383, false, new ComposableLambdaDispatcher(20));

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(815005226, false, new ComposableLambdaDispatcher(21));

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1863424469, false, new ComposableLambdaDispatcher(22));

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(462902987, false, new ComposableLambdaDispatcher(23));

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1671507764, false, new ComposableLambdaDispatcher(24));

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(694276952, false, new EditSingletonLambda(10));
}

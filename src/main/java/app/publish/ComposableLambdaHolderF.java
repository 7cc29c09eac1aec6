/*
 * Five shared ComposableLambda instances built once at class load with fixed keys and tracking
 * off. Two use ComposableLambda2 (28 and 29), one uses ComposableSingleton 18, and two use
 * ComposableSingletonLambda with indices 0 and 1, after which ComposableLambdaHolderG.contentFive
 * takes index 2.
 */
package app.publish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderF {

    public static final ComposableLambda contentOne = ComposableLambdaKt.composableLambdaInstance(-828256406, false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(28));

    public static final ComposableLambda contentTwo = ComposableLambdaKt.composableLambdaInstance(-1508759654, false,
            new ComposableSingleton(18));

    public static final ComposableLambda contentThree = ComposableLambdaKt.composableLambdaInstance(861682500, false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(29));

    public static final ComposableLambda contentFour = ComposableLambdaKt.composableLambdaInstance(-1879991911, false, new ComposableSingletonLambda(0));

    public static final ComposableLambda contentFive = ComposableLambdaKt.composableLambdaInstance(445442621, false,new ComposableSingletonLambda(1));

}

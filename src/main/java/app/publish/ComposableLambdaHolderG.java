/*
 * Five shared ComposableLambda instances created once when the class loads, each from a fixed key
 * with tracking off. Four wrap ComposableSingleton blocks 19 through 22, continuing after
 * ComposableLambdaHolderF, and the last wraps ComposableSingletonLambda 2.
 */
package app.publish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderG {

    public static final ComposableLambda contentOne = ComposableLambdaKt.composableLambdaInstance(130068955, false,new ComposableSingleton(19));

    public static final ComposableLambda contentTwo = ComposableLambdaKt.composableLambdaInstance(-2111356028, false,
            new ComposableSingleton(20));

    public static final ComposableLambda contentThree = ComposableLambdaKt.composableLambdaInstance(1576223239, false,
            new ComposableSingleton(21));

    public static final ComposableLambda contentFour = ComposableLambdaKt.composableLambdaInstance(1141060222, false,
            new ComposableSingleton(22));

    public static final ComposableLambda contentFive = ComposableLambdaKt.composableLambdaInstance(704819995, false,
                    new ComposableSingletonLambda(2));
}

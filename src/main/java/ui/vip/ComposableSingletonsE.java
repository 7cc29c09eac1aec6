/*
 * Holds four ComposableLambda singletons created once at class load, all untracked under fixed
 * keys, with alternating body types. The first and third fields hold ComposableLambdaDispatcher
 * bodies with arguments 26 and 27, and the second and fourth hold ComposableLambdas bodies with 0
 * and 1.
 */
package ui.vip;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.others.ComposableLambdaDispatcher;

public abstract class ComposableSingletonsE {

    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            736918181,
            false,
            new ComposableLambdaDispatcher(26)
    );

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            171693173,
            false,
            new ComposableLambdas(0)
    );

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
            846340982,
            false,
            new ComposableLambdaDispatcher(27)
    );

    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(
            1064300442,
            false,
            new ComposableLambdas(1)
    );
}

/*
 * Holds three ComposableLambda singletons built once at class load, all untracked and under fixed
 * keys. The first and third wrap ComposableLambdaDispatcher bodies with arguments 21 and 22, and
 * the second wraps a ComposableLambda2 body with argument 14.
 */
package ui.vip;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.others.ComposableLambda2;
import app.ui.others.ComposableLambdaDispatcher;

public abstract class ComposableSingletonsC {

    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            1900988577,
            false,
            new ComposableLambdaDispatcher(21)
    );

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            1242309841,
            false,
            new ComposableLambda2(14)
    );

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
            1114489008,
            false,
            new ComposableLambdaDispatcher(22)
    );
}

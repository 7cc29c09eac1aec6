/*
 * Holds eight composable lambdas as static constants built once at class initialisation, so every
 * screen that reads one gets the same instance and the runtime sees a stable object across
 * recompositions. The blocks come from three classes, each constructed with an integer argument,
 * and every lambda gets its own key and the untracked flag.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingleton;
import app.publish.ComposableSingletonLambda;
import app.ui.compose.ComposableLambdaSwitch;

public abstract class DialogLambdas {
    /**
     * The only entry here backed by the app.ui.compose switch class; the other seven use the
     * app.publish blocks.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1428065171, false, new ComposableLambdaSwitch(5));
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(188792272, false, new ComposableSingletonLambda(5));
    public static final ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(2001171968, false, new ComposableSingleton(24));
    public static final ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(-1954207005, false, new ComposableSingletonLambda(6));
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1943598690, false, new ComposableSingleton(25));
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-528371255, false, new ComposableSingleton(26));
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1620841280, false, new ComposableSingleton(27));
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(1881609813, false, new ComposableSingletonLambda(7));
}

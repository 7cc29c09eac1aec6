/*
 * Holds five composable lambdas that are created once, at class load, each wrapping a
 * ComposableLambdaDispatcher with its own index from 11 to 15. Callers share these instances
 * instead of building new ones on every composition. Each instance is created with tracking turned
 * off.
 */
package app.publish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaDispatcher;

public abstract class ComposableCache {
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(2038432384, false, new ComposableLambdaDispatcher(11));
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1126384983, false, new ComposableLambdaDispatcher(12));
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-17065430, false, new ComposableLambdaDispatcher(13));
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-2073415709, false, new ComposableLambdaDispatcher(14));
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-102914972, false, new ComposableLambdaDispatcher(15));
}

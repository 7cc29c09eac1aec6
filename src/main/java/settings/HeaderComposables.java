/*
 * Holds three ComposableLambda singletons, header, page and item, created once at class
 * initialisation. Each has a fixed key, tracked set to false, and a ComposableLambdaDispatcher
 * block given 14, 15 or 16.
 */
package settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.others.ComposableLambdaDispatcher;

public abstract class HeaderComposables {

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-2022012726, false,
            new ComposableLambdaDispatcher(14));

    public static final ComposableLambda pageLambda = ComposableLambdaKt.composableLambdaInstance(506272961, false,
            new ComposableLambdaDispatcher(15));

    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(-2076924697, false,
            new ComposableLambdaDispatcher(16));
}

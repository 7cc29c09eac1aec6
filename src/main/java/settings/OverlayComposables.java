/*
 * Holds five ComposableLambda singletons for title, content, button, footer and empty, built once
 * at class initialisation. Each pairs a fixed key with tracked set to false and a block from
 * ComposableLambda2 or ComposableLambdaDispatcher.
 */
package settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.others.ComposableLambda2;
import app.ui.others.ComposableLambdaDispatcher;

/**
 * Because the fields are static final, every use of a given lambda gets the same instance and key.
 */
public abstract class OverlayComposables {

    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1922919965, false,
            new ComposableLambda2(11));

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-553496084, false,
            new ComposableLambdaDispatcher(17));

    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(1730286294, false,
            new ComposableLambdaDispatcher(18));

    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1826891856, false,
            new ComposableLambda2(12));

    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(1445064987, false,
            new ComposableLambdaDispatcher(19));
}

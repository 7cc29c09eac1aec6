/*
 * Holds five composable lambdas as static constants, each built once when the class is initialised
 * and then shared by every caller that reads the field. Each wraps a block object from app.publish
 * or from this package, is given its own integer key and is created untracked.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingleton;
import app.publish.ComposableSingletonLambda;

/**
 * Abstract and holding only static fields, so it is read for its constants and never instantiated.
 */
public abstract class ButtonLambdas {
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(1550003024, false, new ComposableSingletonLambda(8));
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(1504932736, false, new ComposableSingleton(28));
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(1666225269, false, new ComposableSingletonLambda(9));
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(1182774374, false, new ComposableSingleton(29));
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-1581241331, false, new ComposableLambdaProvider(0));
}

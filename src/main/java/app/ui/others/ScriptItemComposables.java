/*
 * Provides two composable lambdas as static fields, one built from a ComposableSingletonLambda and
 * one from a ComposableLambdaProvider, each created once at class load and reused.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;

import app.ui.compose2.ComposableLambdaProvider;

public abstract class ScriptItemComposables {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1029956968, false, new ComposableSingletonLambda(15));
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(195721320, false, new ComposableLambdaProvider(12));
}

/*
 * Holds two composable lambdas as static fields, each wrapping a provider object chosen by an
 * index; they are built once at class load and shared by every use.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;

import app.ui.compose2.ComposableLambdaProvider;

public abstract class DrawerComposables {
    public static final ComposableLambda itemIconLambda = ComposableLambdaKt.composableLambdaInstance(-1373667822, false, new ComposableSingletonLambda(14));
    public static final ComposableLambda scriptIconLambda = ComposableLambdaKt.composableLambdaInstance(-1268669886, false, new ComposableLambdaProvider(11));
}

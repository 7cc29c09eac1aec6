/*
 * Defines seven composable lambdas as static fields, each wrapped once at class load around a
 * ComposableSingletonLambda or a ComposableLambdaProvider chosen by an index. Five use
 * ComposableSingletonLambda with indexes 16 to 20, and two use ComposableLambdaProvider with 13
 * and 14; changing an index changes which content that field holds.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;

import app.ui.compose2.ComposableLambdaProvider;

public abstract class SheetComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-577242245, false, new ComposableSingletonLambda(16));
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(1878248178, false, new ComposableSingletonLambda(17));
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(61100566, false, new ComposableSingletonLambda(18));
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(200960600, false, new ComposableLambdaProvider(13));
    public static final ComposableLambda trailingLambda = ComposableLambdaKt.composableLambdaInstance(1546029207, false, new ComposableLambdaProvider(14));
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(1599961362, false, new ComposableSingletonLambda(19));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-2129126508, false, new ComposableSingletonLambda(20));
}

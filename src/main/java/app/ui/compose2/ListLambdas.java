/*
 * Holds three composable lambdas as static constants, created once on class initialisation and
 * shared by all readers; the header uses an app.publish block, while the item and footer use this
 * package's provider with arguments 1 and 2.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;

public abstract class ListLambdas {
    public static final ComposableLambda listHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1533086144, false, new ComposableSingletonLambda(10));
    public static final ComposableLambda listItemLambda = ComposableLambdaKt.composableLambdaInstance(1190974352, false, new ComposableLambdaProvider(1));
    public static final ComposableLambda listFooterLambda = ComposableLambdaKt.composableLambdaInstance(-44858732, false, new ComposableLambdaProvider(2));
}

/*
 * Holds dialog-related composable lambdas as static singletons, each built once at class
 * initialization by wrapping a block object through composableLambdaInstance with tracking turned
 * off. The block objects come from three classes, each constructed with an integer argument. The
 * fields are only read, so screens reuse the same lambda instances across compositions without
 * allocating new ones.
 */
package app.ui.others;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose2.ComposableLambdaProvider;

public abstract class DialogComposables {
    /**
     * The leading integer is the key Compose uses for the lambda's group, so each key must stay
     * distinct and unchanged for that lambda's identity to stay stable.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-528446897, false, new ComposableLambdaDispatcher(1));
    public static final ComposableLambda messageLambda = ComposableLambdaKt.composableLambdaInstance(80031467, false, new ComposableLambdaDispatcher(2));
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-959999813, false, new ComposableLambdaProvider(29));
    /**
     * Five fields in this class share the ComposableLambda2 block class and differ only in the
     * integer passed to it, 0 through 4.
     */
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(-1165896592, false, new ComposableLambda2(0));
    public static final ComposableLambda confirmLambda = ComposableLambdaKt.composableLambdaInstance(1709746673, false, new ComposableLambda2(1));
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(-1128901389, false, new ComposableLambda2(2));
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1827487764, false, new ComposableLambda2(3));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(342927932, false, new ComposableLambdaDispatcher(3));
    public static final ComposableLambda headerIconLambda = ComposableLambdaKt.composableLambdaInstance(-566783451, false, new ComposableLambdaDispatcher(4));
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-254207661, false, new ComposableLambda2(4));
}

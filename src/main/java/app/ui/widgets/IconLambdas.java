package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambda2;

public abstract class IconLambdas {
   /**
    * Each key must stay unique and unchanged, and each instance is built once, untracked, around a
    * single ComposableLambda2 mode.
    */
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1745767668, false, new ComposableLambda2(4));
   public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(1539378117, false, new ComposableLambda2(7));
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1383135939, false, new ComposableLambda2(5));
   public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(1461257028, false, new ComposableLambda2(6));
}

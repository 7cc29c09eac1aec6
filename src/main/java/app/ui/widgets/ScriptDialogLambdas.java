package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambda2;
import ui.vip.ComposableLambdas;

public abstract class ScriptDialogLambdas {
   /**
    * fifthLambda wraps ComposableLambda2 and the rest wrap ComposableLambdas modes 7 to 10, each
    * with a key that must stay unique.
    */
   public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(-349843359, false, new ComposableLambda2(8));
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-185143502, false, new ComposableLambdas(7));
   public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(2041923548, false, new ComposableLambdas(10));
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1493798355, false, new ComposableLambdas(8));
   public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(1076360731, false, new ComposableLambdas(9));
}

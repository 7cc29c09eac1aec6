package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambdas;

public abstract class ScriptScreenLambdas {
   /**
    * Each key must stay unique and unchanged, and firstLambda through seventhLambda wrap modes 11
    * to 17 in order.
    */
   public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(-497387866, false, new ComposableLambdas(15));
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(350848732, false, new ComposableLambdas(11));
   /**
    * EditScriptIconButtons uses this as the icon of the description clear button.
    */
   public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(828954406, false, new ComposableLambdas(14));
   /**
    * EditScriptIconButtons uses this as the icon of the name clear button.
    */
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-9255171, false, new ComposableLambdas(12));
   public static final ComposableLambda seventhLambda = ComposableLambdaKt.composableLambdaInstance(300215051, false, new ComposableLambdas(17));
   public static final ComposableLambda sixthLambda = ComposableLambdaKt.composableLambdaInstance(-610998361, false, new ComposableLambdas(16));
   public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1003545787, false, new ComposableLambdas(13));
}

package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambdas;

public abstract class ContentLambdas {
   /**
    * The first argument is the group key, so keep it unique and unchanged.
    */
   public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(607299617, false, new ComposableLambdas(6));
}

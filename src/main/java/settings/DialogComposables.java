/*
 * Creates four shared ComposableLambda instances once, when the class is initialised. Each has its
 * own fixed key, tracked set to false, and a block object built with an int argument.
 */
package settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaSwitch;
import app.ui.others.ComposableLambdaDispatcher;
import app.ui.others.ComposableLambda2;

/**
 * Abstract and with nothing but static fields, so all users share the same four lambdas.
 */
public abstract class DialogComposables {

    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(-628868548, false,
            new ComposableLambdaSwitch(11));

    public static final ComposableLambda barLambda = ComposableLambdaKt.composableLambdaInstance(-109389453, false,
            new ComposableLambdaSwitch(12));

    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(1732837036, false,
            new ComposableLambdaDispatcher(20));

    public static final ComposableLambda fabLambda = ComposableLambdaKt.composableLambdaInstance(-1593834372, false,
            new ComposableLambda2(13));
}

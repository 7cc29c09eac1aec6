/*
 * Holds three shared ComposableLambda instances, each built once when the class loads. Each comes
 * from composableLambdaInstance with a fixed key, tracking set to false, and a block object
 * constructed from an int. The abstract class has only static fields, which callers read directly.
 */
package app.publish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaDispatcher;

public abstract class ComposableLambdaHolderA {

    public static final ComposableLambda dialogContent = ComposableLambdaKt.composableLambdaInstance(1273026541, false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(21));

    public static final ComposableLambda sheetContent = ComposableLambdaKt.composableLambdaInstance(-903172067, false,
            new ComposableLambdaDispatcher(27));

    public static final ComposableLambda rowContent = ComposableLambdaKt.composableLambdaInstance(832882364, false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(22));

}

/*
 * Holds a single shared composable lambda with key -175792082 and k_2 selector 29, created once
 * when the class initializes.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsEntry {

    public static final ComposableLambda lambda175792082 = ComposableLambdaKt.composableLambdaInstance(-175792082, false, new androidx.compose.foundation.text.selection.k_2(29));
}

/*
 * Holds composable lambda singletons for the editor screens, created once when the class
 * initializes. Each one wraps a dispatcher object whose int argument selects which body it runs,
 * under a fixed group key passed to ComposableLambdaKt.composableLambdaInstance. Several fields
 * can share one dispatcher class, and only the int argument tells their bodies apart.
 */
package app.editor.edit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.editor.canvasfloat.ComposableLambdaDispatcher;
import ui.vip.ComposableLambda2;

public abstract class EditorComposables {
    /**
     * The first argument is the group key that Compose uses to identify this lambda's slot. It
     * must stay unique and unchanged across builds of the same code, or stored state is matched to
     * the wrong group. Passing false marks the lambda as untracked.
     */
    public static final ComposableLambda lambda$1349789633 = ComposableLambdaKt.composableLambdaInstance(1349789633, false,
            new ComposableLambda2(26));
    public static final ComposableLambda lambda$750330665 = ComposableLambdaKt.composableLambdaInstance(750330665, false,
            new EditorLambdas(4));
    public static final ComposableLambda lambda$n1132141708 = ComposableLambdaKt.composableLambdaInstance(-1132141708, false,
            new ComposableLambdaDispatcher(4));
    public static final ComposableLambda lambda$1971167350 = ComposableLambdaKt.composableLambdaInstance(1971167350, false,
            new ComposableLambdaDispatcher(5));
    /**
     * The named fields follow the same pattern as the numbered ones. For example,
     * iconButtonContent runs branch 6 of ComposableLambdaDispatcher under key -1706204523.
     */
    public static final ComposableLambda iconButtonContent = ComposableLambdaKt.composableLambdaInstance(-1706204523, false,
            new ComposableLambdaDispatcher(6));
    public static final ComposableLambda firstTabContent = ComposableLambdaKt.composableLambdaInstance(1969382916, false,
            new ComposableLambda2(27));
    public static final ComposableLambda secondTabContent = ComposableLambdaKt.composableLambdaInstance(-28013957, false,
            new ComposableLambda2(28));
    public static final ComposableLambda lambda$1338303772 = ComposableLambdaKt.composableLambdaInstance(1338303772, false,
            new ComposableLambda2(29));
    public static final ComposableLambda lambda$n539110230 = ComposableLambdaKt.composableLambdaInstance(-539110230, false,
            new ComposableLambdaDispatcher(7));
    public static final ComposableLambda lambda$n998284426 = ComposableLambdaKt.composableLambdaInstance(-998284426, false,
            new ComposableLambdaDispatcher(8));
    public static final ComposableLambda lambda$1898226430 = ComposableLambdaKt.composableLambdaInstance(1898226430, false,
            new ComposableLambdaDispatcher(9));
    /**
     * EditorLambdas appears with ids 0 through 4, spread across fields in a different order from
     * their ids.
     */
    public static final ComposableLambda lambda$733849596 = ComposableLambdaKt.composableLambdaInstance(733849596, false,
            new EditorLambdas(0));
    public static final ComposableLambda lambda$3454343 = ComposableLambdaKt.composableLambdaInstance(3454343, false,
            new ComposableLambdaDispatcher(10));
    public static final ComposableLambda lambda$1116201520 = ComposableLambdaKt.composableLambdaInstance(1116201520, false,
            new ComposableLambdaDispatcher(11));
    public static final ComposableLambda lambda$1856218607 = ComposableLambdaKt.composableLambdaInstance(1856218607, false,
            new EditorLambdas(1));
    public static final ComposableLambda lambda$n1079540072 = ComposableLambdaKt.composableLambdaInstance(-1079540072, false,
            new EditorLambdas(2));
    public static final ComposableLambda lambda$1545534851 = ComposableLambdaKt.composableLambdaInstance(1545534851, false,
            new EditorLambdas(3));
    public static final ComposableLambda lambda$1067015274 = ComposableLambdaKt.composableLambdaInstance(1067015274, false,
            new ComposableLambdaDispatcher(12));
}

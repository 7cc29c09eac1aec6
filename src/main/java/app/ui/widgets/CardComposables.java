/*
 * Holds ten shared ComposableLambda instances that the class initialiser creates once, in order
 * from lambda1 to lambda10, before any field can be read. Each wraps a body from
 * ComposableLambdas, ComposableLambda2 or ButtonLabels2, told apart by the integer passed to its
 * constructor. Each also gets its own key, with tracking switched off. Callers only read the
 * fields, because the abstract class cannot be instantiated directly.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambda2;
import ui.vip.ComposableLambdas;

public abstract class CardComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;

    static {
        // lambda1 to lambda4 wrap ComposableLambdas 26 to 29 in turn. The same type supplies
        // lambda10 with 25, so the numbers do not follow the field names.
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1541178623, false, new ComposableLambdas(26));
        lambda1 = composableLambdaInstance;
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(-753648419, false, new ComposableLambdas(27));
        lambda2 = composableLambdaInstance2;
        ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(-144282121, false, new ComposableLambdas(28));
        lambda3 = composableLambdaInstance3;
        ComposableLambda composableLambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(1538005728, false, new ComposableLambdas(29));
        lambda4 = composableLambdaInstance4;
        // From here the wrapped type alternates. ComposableLambda2 15, 16 and 17 go to lambda5,
        // lambda7 and lambda9, and ButtonLabels2 0 and 1 go to lambda6 and lambda8.
        ComposableLambda composableLambdaInstance5 = ComposableLambdaKt.composableLambdaInstance(-967874603, false, new ComposableLambda2(15));
        lambda5 = composableLambdaInstance5;
        ComposableLambda composableLambdaInstance6 = ComposableLambdaKt.composableLambdaInstance(415171913, false, new ButtonLabels2(0));
        lambda6 = composableLambdaInstance6;
        ComposableLambda composableLambdaInstance7 = ComposableLambdaKt.composableLambdaInstance(502847502, false, new ComposableLambda2(16));
        lambda7 = composableLambdaInstance7;
        ComposableLambda composableLambdaInstance8 = ComposableLambdaKt.composableLambdaInstance(1792043671, false, new ButtonLabels2(1));
        lambda8 = composableLambdaInstance8;
        ComposableLambda composableLambdaInstance9 = ComposableLambdaKt.composableLambdaInstance(-1226129035, false, new ComposableLambda2(17));
        lambda9 = composableLambdaInstance9;
        // Assigned last, so this field is set only after the nine others.
        ComposableLambda composableLambdaInstance10 = ComposableLambdaKt.composableLambdaInstance(850973769, false, new ComposableLambdas(25));
        lambda10 = composableLambdaInstance10;
    }
}

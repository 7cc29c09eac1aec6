/*
 * Holds five shared ComposableLambda instances built once in the class initialiser, each with its
 * own key and with tracking off. lambda18 to lambda20 wrap ComposableLambdas 18, 19 and 20,
 * matching their names. lambda21 and lambda22 wrap ComposableLambda2 9 and 10 instead.
 */
package app.ui.widgets;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.vip.ComposableLambda2;
import ui.vip.ComposableLambdas;

public abstract class ComposeLambdas {
    public static final ComposableLambda lambda18;
    public static final ComposableLambda lambda19;
    public static final ComposableLambda lambda20;
    public static final ComposableLambda lambda21;
    public static final ComposableLambda lambda22;

    static {
        ComposableLambda composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(46412833, false, new ComposableLambdas(18));
        lambda18 = composableLambdaInstance;
        ComposableLambda composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(1878913026, false, new ComposableLambdas(19));
        lambda19 = composableLambdaInstance2;
        ComposableLambda composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(1621369396, false, new ComposableLambdas(20));
        lambda20 = composableLambdaInstance3;
        // From this field on, the wrapped number follows ComposableLambda2's own numbering, not
        // the field name.
        ComposableLambda composableLambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(-1515713924, false, new ComposableLambda2(9));
        lambda21 = composableLambdaInstance4;
        ComposableLambda composableLambdaInstance5 = ComposableLambdaKt.composableLambdaInstance(159130054, false, new ComposableLambda2(10));
        lambda22 = composableLambdaInstance5;
    }
}

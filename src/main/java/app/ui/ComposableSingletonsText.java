/*
 * Holds shared composable lambdas built once at class initialization from three factory classes,
 * each with its own selector range. The text-prefixed fields all use the ui.text c class with
 * selectors 21 through 29, each exactly once; the menu-prefixed fields use the contextmenu b class
 * with 2 and 3, or ComposableLambda2 with 0 and 1.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsText {

    /**
     * Field order does not follow selector order: this field takes 21, the next takes 27, and 22
     * through 26 appear further down.
     */
    public static final ComposableLambda textLambda1452947839 =
            ComposableLambdaKt.composableLambdaInstance(1452947839, false, new androidx.compose.ui.text.c(21));
    public static final ComposableLambda textLambda1727359829 =
            ComposableLambdaKt.composableLambdaInstance(-1727359829, false, new androidx.compose.ui.text.c(27));

    public static final ComposableLambda textLambda489770340 =
            ComposableLambdaKt.composableLambdaInstance(-489770340, false, new androidx.compose.ui.text.c(28));
    public static final ComposableLambda textLambda1881803507 =
            ComposableLambdaKt.composableLambdaInstance(1881803507, false, new androidx.compose.ui.text.c(29));

    public static final ComposableLambda menuLambda218350534 =
            ComposableLambdaKt.composableLambdaInstance(218350534, false, new androidx.compose.foundation.contextmenu.b(3));
    /**
     * ComposableLambda2 is referenced without an import, so it lives in this package; mode 0 is
     * used here and mode 1 on the next field.
     */
    public static final ComposableLambda menuLambda1035143024 = ComposableLambdaKt.composableLambdaInstance(1035143024, false, new ComposableLambda2(0));

    public static final ComposableLambda menuLambda147874511 = ComposableLambdaKt.composableLambdaInstance(-147874511, false, new ComposableLambda2(1));

    public static final ComposableLambda textLambda1330892046 =
            ComposableLambdaKt.composableLambdaInstance(-1330892046, false, new androidx.compose.ui.text.c(22));

    public static final ComposableLambda textLambda1781057715 =
            ComposableLambdaKt.composableLambdaInstance(1781057715, false, new androidx.compose.ui.text.c(23));


    /**
     * Selector 2 of the contextmenu b class sits here, after selector 3 at menuLambda218350534,
     * and every key in this class is distinct.
     */
    public static final ComposableLambda menuLambda1700688983 =
            ComposableLambdaKt.composableLambdaInstance(-1700688983, false, new androidx.compose.foundation.contextmenu.b(2));
    public static final ComposableLambda textLambda815568850 = ComposableLambdaKt.composableLambdaInstance(815568850, false, new androidx.compose.ui.text.c(24));
    public static final ComposableLambda textLambda1635688207 = ComposableLambdaKt.composableLambdaInstance(1635688207, false, new androidx.compose.ui.text.c(25));
    public static final ComposableLambda textLambda2058741306 = ComposableLambdaKt.composableLambdaInstance(-2058741306, false, new androidx.compose.ui.text.c(26));

}

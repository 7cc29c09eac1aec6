/*
 * Holds a fixed set of shared composable lambdas as static finals, each created once when the
 * class initializes and then returned to every reader as the same object. Each one pairs an int
 * key with a body from the k_2 factory class, built with its own int selector; across the 28
 * fields the selectors cover 1 through 28 exactly once, and ComposableSingletonsEntry continues
 * with 29. The class is abstract and declares no instance members, so it acts only as a holder for
 * these fields.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * Each call passes the key first and false as the tracking flag; a field name repeats its
     * key's digits without the sign, so lambda1387181369 below holds key -1387181369 while this
     * field holds 1817596510 as written.
     */
    public static final ComposableLambda lambda1817596510 = ComposableLambdaKt.composableLambdaInstance(1817596510, false, new androidx.compose.foundation.text.selection.k_2(11));
    /**
     * Initializers run top to bottom at class load, and none reads another field of this class, so
     * reordering the lines changes no value.
     */
    public static final ComposableLambda lambda1387181369 = ComposableLambdaKt.composableLambdaInstance(-1387181369, false, new androidx.compose.foundation.text.selection.k_2(3));
    public static final ComposableLambda lambda435349530 = ComposableLambdaKt.composableLambdaInstance(-435349530, false, new androidx.compose.foundation.text.selection.k_2(13));

    /**
     * Selectors in this run climb by one per field, from 14 here to 28 at lambda1518577964, while
     * the keys follow no such order and mix signs.
     */
    public static final ComposableLambda lambda516482309 = ComposableLambdaKt.composableLambdaInstance(516482309, false, new androidx.compose.foundation.text.selection.k_2(14));
    public static final ComposableLambda lambda1468314148 = ComposableLambdaKt.composableLambdaInstance(1468314148, false, new androidx.compose.foundation.text.selection.k_2(15));
    public static final ComposableLambda lambda1874821309 = ComposableLambdaKt.composableLambdaInstance(-1874821309, false, new androidx.compose.foundation.text.selection.k_2(16));
    public static final ComposableLambda lambda922989470 = ComposableLambdaKt.composableLambdaInstance(-922989470, false, new androidx.compose.foundation.text.selection.k_2(17));
    /**
     * Key signs have no link to position or selector: this key is positive while the two before it
     * are negative, so a key cannot be inferred from its selector.
     */
    public static final ComposableLambda lambda28842369 = ComposableLambdaKt.composableLambdaInstance(28842369, false, new androidx.compose.foundation.text.selection.k_2(18));
    public static final ComposableLambda lambda980674208 = ComposableLambdaKt.composableLambdaInstance(980674208, false, new androidx.compose.foundation.text.selection.k_2(19));
    public static final ComposableLambda lambda1932506047 = ComposableLambdaKt.composableLambdaInstance(1932506047, false, new androidx.compose.foundation.text.selection.k_2(20));
    public static final ComposableLambda lambda849277613 = ComposableLambdaKt.composableLambdaInstance(-849277613, false, new androidx.compose.foundation.text.selection.k_2(21));
    public static final ComposableLambda lambda102554226 = ComposableLambdaKt.composableLambdaInstance(102554226, false, new androidx.compose.foundation.text.selection.k_2(22));
    public static final ComposableLambda lambda1054386065 = ComposableLambdaKt.composableLambdaInstance(1054386065, false, new androidx.compose.foundation.text.selection.k_2(23));
    public static final ComposableLambda lambda2006217904 = ComposableLambdaKt.composableLambdaInstance(2006217904, false, new androidx.compose.foundation.text.selection.k_2(24));
    public static final ComposableLambda lambda1336917553 = ComposableLambdaKt.composableLambdaInstance(-1336917553, false, new androidx.compose.foundation.text.selection.k_2(25));
    public static final ComposableLambda lambda385085714 = ComposableLambdaKt.composableLambdaInstance(-385085714, false, new androidx.compose.foundation.text.selection.k_2(26));
    public static final ComposableLambda lambda566746125 = ComposableLambdaKt.composableLambdaInstance(566746125, false, new androidx.compose.foundation.text.selection.k_2(27));
    public static final ComposableLambda lambda1518577964 = ComposableLambdaKt.composableLambdaInstance(1518577964, false, new androidx.compose.foundation.text.selection.k_2(28));

    /**
     * This last run fills the gaps left above: 1, 2 and 4 through 10, then 12, skipping 3, 11 and
     * 13, which the first three fields already use.
     */
    public static final ComposableLambda lambda1824557493 = ComposableLambdaKt.composableLambdaInstance(-1824557493, false, new androidx.compose.foundation.text.selection.k_2(1));
    public static final ComposableLambda lambda872725654 = ComposableLambdaKt.composableLambdaInstance(-872725654, false, new androidx.compose.foundation.text.selection.k_2(2));
    public static final ComposableLambda lambda1407261676 = ComposableLambdaKt.composableLambdaInstance(-1407261676, false, new androidx.compose.foundation.text.selection.k_2(4));
    public static final ComposableLambda lambda455429837 = ComposableLambdaKt.composableLambdaInstance(-455429837, false, new androidx.compose.foundation.text.selection.k_2(5));
    public static final ComposableLambda lambda496402002 = ComposableLambdaKt.composableLambdaInstance(496402002, false, new androidx.compose.foundation.text.selection.k_2(6));
    public static final ComposableLambda lambda1448233841 = ComposableLambdaKt.composableLambdaInstance(1448233841, false, new androidx.compose.foundation.text.selection.k_2(7));
    public static final ComposableLambda lambda1894901616 = ComposableLambdaKt.composableLambdaInstance(-1894901616, false, new androidx.compose.foundation.text.selection.k_2(8));
    public static final ComposableLambda lambda943069777 = ComposableLambdaKt.composableLambdaInstance(-943069777, false, new androidx.compose.foundation.text.selection.k_2(9));
    public static final ComposableLambda lambda8762062 = ComposableLambdaKt.composableLambdaInstance(8762062, false, new androidx.compose.foundation.text.selection.k_2(10));
    public static final ComposableLambda lambda960593901 = ComposableLambdaKt.composableLambdaInstance(960593901, false, new androidx.compose.foundation.text.selection.k_2(12));

}

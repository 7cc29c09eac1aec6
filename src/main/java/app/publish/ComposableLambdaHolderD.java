/*
 * Eight more shared ComposableLambda instances, created once at class load with fixed keys and
 * tracking off. Their blocks are ComposableLambdaSwitch 4, ComposableSingleton 14 to 17, and
 * ComposableLambda2 25 to 27, numbering that continues from ComposableLambdaHolderC.
 */
package app.publish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaSwitch;

public abstract class ComposableLambdaHolderD {

    /**
     * ComposableLambdaSwitch index 4 follows the index 3 used by
     * ComposableLambdaHolderC.contentThree.
     */
    public static final ComposableLambda contentOne = ComposableLambdaKt.composableLambdaInstance(-752859874, false,
            new ComposableLambdaSwitch(4));

    public static final ComposableLambda contentTwo = ComposableLambdaKt.composableLambdaInstance(-1296279289, false,
            new ComposableSingleton(14));

    public static final ComposableLambda contentThree = ComposableLambdaKt.composableLambdaInstance(1172040088, false,
            new ComposableSingleton(15));

    public static final ComposableLambda contentFour = ComposableLambdaKt.composableLambdaInstance(-1315035569, false,
            new ComposableSingleton(16));

    public static final ComposableLambda contentFive = ComposableLambdaKt.composableLambdaInstance(1591169746, false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(25));

    public static final ComposableLambda contentSix = ComposableLambdaKt.composableLambdaInstance(794960669, false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(26));

    /**
     * contentSeven takes ComposableSingleton 17 between ComposableLambda2 26 and 27, so the block
     * classes here are not grouped by field order.
     */
    public static final ComposableLambda contentSeven = ComposableLambdaKt.composableLambdaInstance(648310911, false,new ComposableSingleton(17));

    public static final ComposableLambda contentEight = ComposableLambdaKt.composableLambdaInstance(805819682, false, new androidx.compose.foundation.contextmenu.ComposableLambda2(27));

}

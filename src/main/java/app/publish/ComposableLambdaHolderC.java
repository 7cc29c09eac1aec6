/*
 * Nineteen shared ComposableLambda instances, each created once at class load by
 * composableLambdaInstance from a fixed int key, tracking set to false, and a block object built
 * with an int argument. The blocks come from four classes: ComposableLambdaDispatcher,
 * ComposableLambdaSwitch, the ComposableLambda2 class under
 * androidx.compose.foundation.contextmenu, and ComposableSingleton. The abstract class has no
 * instance members.
 */
package app.publish;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaDispatcher;
import app.ui.compose.ComposableLambdaSwitch;

public abstract class ComposableLambdaHolderC {

    /**
     * The first argument is the group key that the lambda uses when it runs, so editing a key
     * changes the group identity the Compose runtime sees for this content.
     */
    public static final ComposableLambda contentOne = ComposableLambdaKt.composableLambdaInstance(1874332578, false,
            new ComposableLambdaDispatcher(28));

    public static final ComposableLambda contentTwo = ComposableLambdaKt.composableLambdaInstance(-135267133, false,
            new ComposableLambdaDispatcher(29));

    public static final ComposableLambda contentThree = ComposableLambdaKt.composableLambdaInstance(1603445434, false,
            new ComposableLambdaSwitch(3));

    public static final ComposableLambda contentFour = ComposableLambdaKt.composableLambdaInstance(-1726842201, false,
            new androidx.compose.foundation.contextmenu.ComposableLambda2(23));

    /**
     * From here the ComposableSingleton blocks take consecutive indices 0 to 12, each used once.
     * contentNineteen continues with 13, and the indices keep rising in ComposableLambdaHolderD, F
     * and G.
     */
    public static final ComposableLambda contentFive = ComposableLambdaKt.composableLambdaInstance(-1124180265, false, new ComposableSingleton(0));

    public static final ComposableLambda contentSix = ComposableLambdaKt.composableLambdaInstance(565142898, false,new ComposableSingleton(1));

    public static final ComposableLambda contentSeven = ComposableLambdaKt.composableLambdaInstance(1786225359, false, new ComposableSingleton(2));

    public static final ComposableLambda contentEight = ComposableLambdaKt.composableLambdaInstance(1620032508, false, new ComposableSingleton(3));

    public static final ComposableLambda contentNine = ComposableLambdaKt.composableLambdaInstance(866008219, false, new ComposableSingleton(4));

    public static final ComposableLambda contentTen = ComposableLambdaKt.composableLambdaInstance(858755067, false, new ComposableSingleton(5));

    public static final ComposableLambda contentEleven = ComposableLambdaKt.composableLambdaInstance(-1610988365, false, new ComposableSingleton(6));

    public static final ComposableLambda contentTwelve = ComposableLambdaKt.composableLambdaInstance(-378857070, false,new ComposableSingleton(7));

    public static final ComposableLambda contentThirteen = ComposableLambdaKt.composableLambdaInstance(1240798450, false,new ComposableSingleton(8));

    public static final ComposableLambda contentFourteen = ComposableLambdaKt.composableLambdaInstance(-464691257, false,new ComposableSingleton(9));

    public static final ComposableLambda contentFifteen = ComposableLambdaKt.composableLambdaInstance(1105960665, false, new ComposableSingleton(10));

    public static final ComposableLambda contentSixteen = ComposableLambdaKt.composableLambdaInstance(757896397, false, new ComposableSingleton(11));

    public static final ComposableLambda contentSeventeen = ComposableLambdaKt.composableLambdaInstance(66992428, false, new ComposableSingleton(12));

    /**
     * contentEighteen breaks the ComposableSingleton run with ComposableLambda2 index 24, which
     * follows the 23 used by contentFour.
     */
    public static final ComposableLambda contentEighteen = ComposableLambdaKt.composableLambdaInstance(1111719128, false,new androidx.compose.foundation.contextmenu.ComposableLambda2(24));

    public static final ComposableLambda contentNineteen = ComposableLambdaKt.composableLambdaInstance(-1298716420, false, new ComposableSingleton(13));
}

/*
 * Holds nineteen ComposableLambda singletons, all created in declaration order when the class is
 * first loaded and then reused, so each body object is allocated once. Each pairs a fixed integer
 * key with tracked set to false and one body object. The bodies are one ComposableLambdaSwitch
 * (13), three ComposableLambdaDispatcher instances (23, 24, 25) and fifteen ComposableLambda2
 * instances whose int arguments run from 15 to 29 without gaps. The fields are public static
 * final, so callers read them directly and never rebuild them.
 */
package ui.vip;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaSwitch;
import app.ui.others.ComposableLambda2;
import app.ui.others.ComposableLambdaDispatcher;

public abstract class ComposableSingletonsD {

    /**
     * This is the only field in this class whose body is a ComposableLambdaSwitch.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(
            1196653011,
            false,
            new ComposableLambdaSwitch(13)
    );

    /**
     * This is the first of three ComposableLambdaDispatcher bodies here; the other two are the
     * eighteenth and nineteenth fields, with arguments 24 and 25.
     */
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(
            -377902123,
            false,
            new ComposableLambdaDispatcher(23)
    );

    /**
     * Starts the run of fifteen consecutive ComposableLambda2 bodies, with arguments 15 through
     * 29, that ends at seventeenthLambda.
     */
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(
            -282772059,
            false,
            new ComposableLambda2(15)
    );

    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(
            -1243357664,
            false,
            new ComposableLambda2(16)
    );

    public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(
            -890701150,
            false,
            new ComposableLambda2(17)
    );

    public static final ComposableLambda sixthLambda = ComposableLambdaKt.composableLambdaInstance(
            -714372893,
            false,
            new ComposableLambda2(18)
    );

    public static final ComposableLambda seventhLambda = ComposableLambdaKt.composableLambdaInstance(
            1522982729,
            false,
            new ComposableLambda2(19)
    );

    public static final ComposableLambda eighthLambda = ComposableLambdaKt.composableLambdaInstance(
            1123476299,
            false,
            new ComposableLambda2(20)
    );

    public static final ComposableLambda ninthLambda = ComposableLambdaKt.composableLambdaInstance(
            -1041116457,
            false,
            new ComposableLambda2(21)
    );

    public static final ComposableLambda tenthLambda = ComposableLambdaKt.composableLambdaInstance(
            1866959104,
            false,
            new ComposableLambda2(22)
    );

    public static final ComposableLambda eleventhLambda = ComposableLambdaKt.composableLambdaInstance(
            -946625924,
            false,
            new ComposableLambda2(23)
    );

    public static final ComposableLambda twelfthLambda = ComposableLambdaKt.composableLambdaInstance(
            -2116617121,
            false,
            new ComposableLambda2(24)
    );

    public static final ComposableLambda thirteenthLambda = ComposableLambdaKt.composableLambdaInstance(
            -635234853,
            false,
            new ComposableLambda2(25)
    );

    public static final ComposableLambda fourteenthLambda = ComposableLambdaKt.composableLambdaInstance(
            -1805226050,
            false,
            new ComposableLambda2(26)
    );

    public static final ComposableLambda fifteenthLambda = ComposableLambdaKt.composableLambdaInstance(
            -323843782,
            false,
            new ComposableLambda2(27)
    );

    public static final ComposableLambda sixteenthLambda = ComposableLambdaKt.composableLambdaInstance(
            -652933592,
            false,
            new ComposableLambda2(28)
    );

    /**
     * Last ComposableLambda2 body in the run, with argument 29.
     */
    public static final ComposableLambda seventeenthLambda = ComposableLambdaKt.composableLambdaInstance(
            -1052440022,
            false,
            new ComposableLambda2(29)
    );

    /**
     * Dispatcher arguments resume at 24 here, continuing from the 23 used by secondLambda.
     */
    public static final ComposableLambda eighteenthLambda = ComposableLambdaKt.composableLambdaInstance(
            132842068,
            false,
            new ComposableLambdaDispatcher(24)
    );

    public static final ComposableLambda nineteenthLambda = ComposableLambdaKt.composableLambdaInstance(
            1210718603,
            false,
            new ComposableLambdaDispatcher(25)
    );
}

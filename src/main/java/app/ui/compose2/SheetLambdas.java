/*
 * Holds ten composable lambdas as static constants, built once at class initialisation so each
 * reader gets the same instance across recompositions. The first uses the app.ui.compose switch
 * class, the second and the last an app.publish block, and the seven in between this package's
 * provider with consecutive arguments 4 through 10.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.publish.ComposableSingletonLambda;
import app.ui.compose.ComposableLambdaSwitch;

public abstract class SheetLambdas {
    public static final ComposableLambda sheetHeaderLambda = ComposableLambdaKt.composableLambdaInstance(701314217, false, new ComposableLambdaSwitch(6));
    public static final ComposableLambda sheetBodyLambda = ComposableLambdaKt.composableLambdaInstance(-1392700982, false, new ComposableSingletonLambda(12));
    /**
     * Each provider argument in this package's holders is used once: 0 in ButtonLambdas, 1 and 2
     * in ListLambdas, 3 in TabLambdas and 4 to 10 here.
     */
    public static final ComposableLambda sheetActionLambda = ComposableLambdaKt.composableLambdaInstance(438466042, false, new ComposableLambdaProvider(4));
    public static final ComposableLambda sheetCloseLambda = ComposableLambdaKt.composableLambdaInstance(-1414563041, false, new ComposableLambdaProvider(5));
    public static final ComposableLambda sheetDragLambda = ComposableLambdaKt.composableLambdaInstance(-445289379, false, new ComposableLambdaProvider(6));
    public static final ComposableLambda sheetScrimLambda = ComposableLambdaKt.composableLambdaInstance(1819199262, false, new ComposableLambdaProvider(7));
    public static final ComposableLambda sheetContentLambda = ComposableLambdaKt.composableLambdaInstance(-1791280170, false, new ComposableLambdaProvider(8));
    public static final ComposableLambda sheetButtonLambda = ComposableLambdaKt.composableLambdaInstance(88246453, false, new ComposableLambdaProvider(9));
    public static final ComposableLambda sheetIconLambda = ComposableLambdaKt.composableLambdaInstance(592938005, false, new ComposableLambdaProvider(10));
    public static final ComposableLambda sheetFooterLambda = ComposableLambdaKt.composableLambdaInstance(140583413, false, new ComposableSingletonLambda(13));
}

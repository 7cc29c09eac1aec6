/*
 * Holds nine composable lambda singletons, each created once at class initialization with its own
 * key. Five wrap an app.ui ComposableLambda2 with 6 through 10, one wraps the contextmenu
 * ComposableLambda2 with 9, and three wrap a ComposableLambdaSwitch with 0, 1 and 2; the integer
 * selects which body each instance renders.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScriptComposables {
    public static final ComposableLambda scriptWrapperContent = ComposableLambdaKt.composableLambdaInstance(1195901969, false, new androidx.compose.foundation.contextmenu.ComposableLambda2(9));
    public static final ComposableLambda folderRowContent = ComposableLambdaKt.composableLambdaInstance(1357632577, false, new app.ui.ComposableLambda2(6));
    public static final ComposableLambda folderTitleContent = ComposableLambdaKt.composableLambdaInstance(-361842200, false, new app.ui.ComposableLambda2(7));
    public static final ComposableLambda dialogActionContent = ComposableLambdaKt.composableLambdaInstance(-146394880, false, new app.ui.ComposableLambda2(8));
    public static final ComposableLambda editDialogContent = ComposableLambdaKt.composableLambdaInstance(-159938711, false, new app.ui.ComposableLambda2(9));
    /**
     * The three ComposableLambdaSwitch instances differ only by their integer, so each field must
     * keep a distinct value to render distinct content.
     */
    public static final ComposableLambda listItemContent = ComposableLambdaKt.composableLambdaInstance(-1795249331, false, new ComposableLambdaSwitch(0));
    public static final ComposableLambda listHeaderContent = ComposableLambdaKt.composableLambdaInstance(-1973354662, false, new ComposableLambdaSwitch(1));
    public static final ComposableLambda listFooterContent = ComposableLambdaKt.composableLambdaInstance(-1928751494, false, new ComposableLambdaSwitch(2));
    public static final ComposableLambda drawerContent = ComposableLambdaKt.composableLambdaInstance(-186393610, false, new app.ui.ComposableLambda2(10));
}

/*
 * Holds eight composable lambda singletons, each created once at class initialization from its own
 * key and a body object whose integer argument picks a variant. The first two use the contextmenu
 * ComposableLambda2 with 12 and 13; the other six use the app.ui ComposableLambda2 with 20 through
 * 25.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderComposables {
    /**
     * Two classes share the simple name ComposableLambda2 here, so the package in the fully
     * qualified name decides which body runs; the same integer under the other package gives
     * different content.
     */
    public static final ComposableLambda settingsHeaderContent = ComposableLambdaKt.composableLambdaInstance(-1953489233, false, new androidx.compose.foundation.contextmenu.ComposableLambda2(12));
    public static final ComposableLambda settingsFooterContent = ComposableLambdaKt.composableLambdaInstance(1669751044, false, new androidx.compose.foundation.contextmenu.ComposableLambda2(13));
    public static final ComposableLambda loginButtonContent = ComposableLambdaKt.composableLambdaInstance(-451647656, false, new app.ui.ComposableLambda2(20));
    public static final ComposableLambda logoutButtonContent = ComposableLambdaKt.composableLambdaInstance(924197135, false, new app.ui.ComposableLambda2(21));
    public static final ComposableLambda updateBannerContent = ComposableLambdaKt.composableLambdaInstance(-1453394736, false, new app.ui.ComposableLambda2(22));
    public static final ComposableLambda vipBannerContent = ComposableLambdaKt.composableLambdaInstance(463980689, false, new app.ui.ComposableLambda2(23));
    public static final ComposableLambda upgradeDialogContent = ComposableLambdaKt.composableLambdaInstance(1483043635, false, new app.ui.ComposableLambda2(24));
    public static final ComposableLambda aboutContent = ComposableLambdaKt.composableLambdaInstance(-1913611182, false, new app.ui.ComposableLambda2(25));
}

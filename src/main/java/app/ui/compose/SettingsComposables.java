/*
 * Holds seven composable lambda singletons, each created once at class initialization from its own
 * key. Six wrap an app.ui ComposableLambda2 with 12 through 17, and the last wraps a different
 * body type built with 11.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {
    public static final ComposableLambda pageHeaderContent = ComposableLambdaKt.composableLambdaInstance(1954445358, false, new app.ui.ComposableLambda2(12));
    public static final ComposableLambda toolbarContent = ComposableLambdaKt.composableLambdaInstance(1832096070, false, new app.ui.ComposableLambda2(13));
    public static final ComposableLambda bannerContent = ComposableLambdaKt.composableLambdaInstance(-500181905, false, new app.ui.ComposableLambda2(14));
    public static final ComposableLambda menuContent = ComposableLambdaKt.composableLambdaInstance(-366594994, false, new app.ui.ComposableLambda2(15));
    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(-233008083, false, new app.ui.ComposableLambda2(16));
    public static final ComposableLambda dividerContent = ComposableLambdaKt.composableLambdaInstance(800742091, false, new app.ui.ComposableLambda2(17));
    /**
     * This field uses a different body class from the six above, so its integer 11 has nothing to
     * do with their numbering.
     */
    public static final ComposableLambda emptyStateContent = ComposableLambdaKt.composableLambdaInstance(-1140970804, false, new androidx.compose.foundation.contextmenu.b(11));
}

/*
 * Function2 that composes one stored item: on invoke it passes the saved icon, description and
 * click callback, the composer argument and adjusted flags to MainScreen.MenuItem when mode is 0,
 * or to DrawerSheetKt.GotoItem for any other mode, ignoring the second argument and returning
 * UnitValue.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.others.DrawerSheetKt;

import core.UnitValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {

    public final int mode;

    public final int flags;
    public final ImageVector icon;
    public final Function0 onClick;
    public final String contentDescription;

    public IconComposable(final ImageVector icon, final String contentDescription, final Function0 onClick, final int flags, final int mode) {
        this.mode = mode;

        this.icon = icon;
        this.contentDescription = contentDescription;

        this.onClick = onClick;

        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(final Object arg, final Object arg2) {

        switch (mode) {
            case 0:
                // flags | 1 sets the low bit before updateChangedFlags runs, so saved flags of 0
                // become 1 and saved flags of 6 become 7 at that step; the else branch applies the
                // same rule.
                MainScreen.MenuItem(icon, contentDescription, onClick, (Composer) arg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            default:
                DrawerSheetKt.GotoItem(icon, contentDescription, onClick, (Composer) arg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}

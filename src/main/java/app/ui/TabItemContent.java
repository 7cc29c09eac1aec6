/*
 * Function2 that renders one of two small controls chosen by mode, both driven by the stored
 * checked flag. The untyped content field is cast per mode, to TabItemState for mode 0 and to
 * Function1 for every other mode, so storing the other type throws ClassCastException on invoke.
 * Mode 0 draws a material3 Icon; other modes draw a Switch that shows checked, with a remembered
 * change callback built from the Function1.
 */
package app.ui;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import core.UnitValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabItemContent implements Function2 {

    public final int mode;

    public final boolean checked;
    public final Object content;

    public TabItemContent(final int mode, final boolean checked, final Object content) {
        this.mode = mode;

        this.checked = checked;

        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(final Object arg, final Object arg2) {

        switch (mode) {
            case 0:
                final TabItemState tabItem = (TabItemState) content;

                final Composer composer = (Composer) arg;
                final int intValue = ((Integer) arg2).intValue();
                // When the low two bits of the flags equal 2 the composer may skip, and
                // skipToGroupEnd keeps the group structure consistent in that case.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(729553349, intValue, -1, "com.evdanix.app.zalnebex.ui.MainTabItem.<anonymous> (Main.kt:303)");
                    }

                    // checked picks selectedIcon over unselectedIcon, so the icon follows the tab's
                    // selection.
                    final ImageVector icon = checked ? tabItem.getSelectedIcon() : tabItem.getUnselectedIcon();

                    // The icon is drawn with a null content description and a null modifier.
                    IconKt.Icon_ww6aTOc(icon, null, null, 0L, composer, 48, 12);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                final Function1 function1 = (Function1) content;

                final Composer composer2 = (Composer) arg;
                final int intValue2 = ((Integer) arg2).intValue();
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1511110728, intValue2, -1, "com.evdanix.app.zalnebex.ui.settings.CommonFragment.<anonymous> (SettingsFragment.kt:308)");
                    }

                    // Of the sixteen color arguments only the seventh is set, to Color
                    // transparent; the other fifteen are passed as 0L.
                    final SwitchColors colors = SwitchDefaults.INSTANCE.colors_V1nXRL4(0L, 0L, 0L, 0L,
                            0L, 0L, Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, composer2, 1572864, SwitchDefaults.$stable << 18, 65471);

                    // changed compares function1 by equality, so the remembered callback is
                    // rebuilt only when a non-equal Function1 arrives or the slot is still empty.
                    final boolean changed = composer2.changed(function1);

                    Object obj = composer2.rememberedValue();
                    if (changed || obj == Composer.Companion.getEmpty()) {
                        obj = new androidx.compose.runtime.snapshots.c(function1, 13);
                        composer2.updateRememberedValue(obj);
                    }

                    // The Switch shows the checked value stored in this object, so it changes on
                    // screen only when a new instance with a different checked is composed;
                    // toggling only calls the remembered callback.
                    SwitchKt.Switch(checked, (Function1) obj, null, null, false,
                            colors, null, composer2, 0, 92);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }

        return UnitValue.INSTANCE;
    }
}

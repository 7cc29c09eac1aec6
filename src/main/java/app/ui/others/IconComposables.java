/*
 * Draws a stored ImageVector as a composable content slot, with kind choosing one of three
 * layouts. Each branch reads the Composer and changed flags from its two arguments, skips to the
 * group end when the composer says it need not run, and otherwise draws the icon between optional
 * trace start and end calls. Kind 0 gives a 24 dp square, kind 1 sets width and height to 24 dp
 * separately, and any other kind passes no modifier, so the Icon keeps its default size.
 */
package app.ui.others;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class IconComposables implements Function2 {
    public final ImageVector icon;
    public final /* synthetic */ int kind;

    public /* synthetic */ IconComposables(ImageVector imageVector, int i2) {
        this.kind = i2;
        this.icon = imageVector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // shouldExecute gets true unless the two low bits of the changed value equal 2: a
                // value of 2 or 6 passes false, while 0, 1 or 3 passes true; when it returns false
                // the earlier output is kept and no icon is drawn.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Tracing starts only while a trace is in progress, and each start is
                        // paired with the traceEventEnd below so events stay balanced.
                        ComposerKt.traceEventStart(1807129706, intValue, -1, "com.evdanix.app.zalnebex.ui.others.GotoItem.<anonymous> (DrawerSheet.kt:314)");
                    }
                    IconKt.Icon_ww6aTOc(this.icon, null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), 0L, composer, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return ha.a0_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(518345705, intValue2, -1, "com.evdanix.app.zalnebex.ui.others.ScriptItem.<anonymous> (DrawerSheet.kt:251)");
                    }
                    IconKt.Icon_ww6aTOc(this.icon, null, SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), Dp.constructor_impl(24)), 0L, composer2, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return ha.a0_2.a;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (!composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-222838330, intValue3, -1, "com.evdanix.app.zalnebex.ui.widgets.InputFieldText.<anonymous> (InputFieldText.kt:109)");
                    }
                    // No content description is given, so this icon carries no accessibility
                    // label.
                    IconKt.Icon_ww6aTOc(this.icon, null, null, 0L, composer3, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return ha.a0_2.a;
        }
    }
}

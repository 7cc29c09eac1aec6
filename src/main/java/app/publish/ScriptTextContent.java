/*
 * Composable bodies that show a script's name as text, with the style picked by action type. Type
 * 0, and any value other than 0 or 1, draw the name with no modifier or style. Type 1 draws it in
 * a fixed 140 by 20 dp area in a 14 sp bold style. Each branch first checks whether it may skip,
 * wraps its drawing in optional trace events, and otherwise tells the composer to skip to the end
 * of the group.
 */
package app.publish;

import app.compat.ColorSchemes;
import app.compat.SizeKt;
import app.compat.TextKt;
import app.compat.TextStyles;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import app.compat.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.evdanix.app.zalnebex.data.model.Script;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScriptTextContent implements Function2 {
    public final int actionType;
    public final Script script;

    public ScriptTextContent(Script script, int actionType) {
        this.actionType = actionType;
        this.script = script;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.actionType) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The flags mask 3 covers the one parameter slot here. A value of 2 means
                // unchanged, so drawing may be skipped, while 0, 1 or 3 make the first argument
                // true and the text is drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2007181181, intValue, -1, "com.evdanix.app.zalnebex.ui.market.PublishWrapper.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Publish.kt:385)");
                    }
                    TextKt.Text_Nvy7gAk(this.script.getName(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-831974547, intValue2, -1, "com.evdanix.app.zalnebex.ui.others.ScriptItem.<anonymous> (DrawerSheet.kt:253)");
                    }
                    String name = this.script.getName();
                    // Width and then height are applied to one modifier chain, which gives a fixed
                    // 140 by 20 dp area.
                    Modifier widthModifier = SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 140));
                    Modifier modifier = SizeKt.height_3ABfNKs(widthModifier, Dp.constructor_impl((float) 20));
                    // The overflow value comes from ColorSchemes.getEllipsis and controls how a
                    // name too long for the area is cut.
                    int ellipsis = ColorSchemes.getEllipsis_gIe3tQ8();
                    // The font is 14 sp with a 20 sp line height and weight 700. At the default
                    // font scale, one line fills the 20 dp height.
                    long sp = TextUnitKt.getSp(14);
                    long lineHeight = TextUnitKt.getSp(20);
                    FontWeight fontWeight = new FontWeight(700);
                    TextKt.Text_Nvy7gAk(name, modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 0, 0, null, TextStyles.textStyle(sp, fontWeight, lineHeight), composer2, 48, 384, 126972);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-654489853, intValue3, -1, "com.evdanix.app.zalnebex.ui.others.EditClock.ContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditClock.kt:156)");
                    }
                    // This branch uses the same plain rendering as type 0 but keeps its own trace
                    // name.
                    TextKt.Text_Nvy7gAk(this.script.getName(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;

        }
    }
}

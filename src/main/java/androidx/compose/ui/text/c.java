/*
 * Packs many two-argument lambdas into one Function2 class, picking the body by the integer fixed
 * at construction. Variants 0 through 20 are save functions: each casts the first argument to a
 * SaverScope and the second to one text type, then delegates to a matching method in SaversKt,
 * Savers_androidKt or TextFieldValue. Variants 21 through 28 and the default are composable
 * bodies: the first argument is the Composer and the second its boxed change flags. Each of these
 * decides whether to run or skip, wraps the work in optional tracing, and calls one screen, icon
 * or preview. Every composable variant returns the same a0_2.a value.
 */
package androidx.compose.ui.text;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.MenuKt;
import androidx.compose.material.icons.outlined.RefreshKt;
import androidx.compose.material.icons.outlined.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.TextUnitType;

import app.ui.compose.HomeScreen;
import app.ui.compose.MarketKt;
import app.ui.compose.MineKt;
import app.ui.compose.ScriptScreenKt;

import ha.a0_2;

import kotlin.jvm.functions.Function2;

/**
 * The variant is final, so an instance always runs the same branch for its whole life.
 */
public final class c implements Function2 {
    // Selects which lambda body invoke runs.
    public final int a;

    /**
     * No range check is done here; any value outside 0 to 28 reaches the default branch and is
     * treated as the minePage composable.
     */
    public c(int variant) {
        this.a = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // The casts in each case throw ClassCastException if the arguments do not match the
        // variant's expected types, since the dispatch itself does no type checks.
        switch (this.a) {
            case 0:
                // Save cases hand the scope and value straight through and return whatever the
                // delegate produces as the saved form.
                return SaversKt.t((SaverScope) first, (LinkAnnotation.Clickable) second);
            case 1:
                return SaversKt.u((SaverScope) first, (TextUnitType) second);
            case 2:
                return SaversKt.K((SaverScope) first, (Offset) second);
            case 3:
                return SaversKt.Q((SaverScope) first, (AnnotatedString.Range) second);
            case 4:
                return SaversKt.M((SaverScope) first, (LocaleList) second);
            case 5:
                return SaversKt.a0((SaverScope) first, (Locale) second);
            case 6:
                return SaversKt.l((SaverScope) first, (LineHeightStyle) second);
            case 7:
                return SaversKt.O((SaverScope) first, (LineHeightStyle.Alignment) second);
            case 8:
                return SaversKt.R((SaverScope) first, (LineHeightStyle.Trim) second);
            case 9:
                return SaversKt.V((SaverScope) first, (LineHeightStyle.Mode) second);
            case 10:
                return SaversKt.r((SaverScope) first, (VerbatimTtsAnnotation) second);
            case 11:
                return SaversKt.e0((SaverScope) first, (ParagraphStyle) second);
            case 12:
                return SaversKt.H((SaverScope) first, (UrlAnnotation) second);
            case 13:
                return SaversKt.j((SaverScope) first, (SpanStyle) second);
            case 14:
                return SaversKt.s((SaverScope) first, (TextLinkStyles) second);
            case 15:
                // Cases 15 to 19 use the Android-specific saver set for platform paragraph style,
                // emoji matching, line break and text motion.
                return Savers_androidKt.d((SaverScope) first, (PlatformParagraphStyle) second);
            case 16:
                return Savers_androidKt.i((SaverScope) first, (EmojiSupportMatch) second);
            case 17:
                return Savers_androidKt.g((SaverScope) first, (LineBreak) second);
            case 18:
                return Savers_androidKt.e((SaverScope) first, (TextMotion) second);
            case 19:
                return Savers_androidKt.c((SaverScope) first, (TextMotion.Linearity) second);
            case 20:
                // This case goes to a function on TextFieldValue itself rather than to the shared
                // saver files.
                return TextFieldValue.a((SaverScope) first, (TextFieldValue) second);
            case 21: {
                // The second argument arrives boxed and is unboxed to the int change mask; a null
                // there would throw NullPointerException.
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                // The low two bits decide eligibility to skip. With intValue 2, (2 & 3) is 2, so
                // the first argument is false and the composer may skip. With intValue 0 or 1, the
                // first argument is true and the body runs. Bit 0 is passed as the second
                // argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Start and end are each guarded by isTraceInProgress, so no trace events are
                    // emitted when tracing is off; the numeric key and label identify this lambda
                    // in traces.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1452947839, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$1452947839.<anonymous> (Main.kt:126)");
                    }
                    // Calls the home screen with null as its first argument and 0 as its change
                    // mask.
                    HomeScreen.Home(null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipping, skipToGroupEnd must run so the composer moves past this
                    // lambda's group; leaving it out would desync the groups that follow.
                    composer.skipToGroupEnd();
                }
                // Every composable branch returns this same value whether it ran or skipped.
                return a0_2.a;
            }
            case 22: {
                Composer composer2 = (Composer) first;
                int intValue = (Integer) second;
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1330892046, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$-1330892046.<anonymous> (Main.kt:169)");
                    }
                    // This variant emits no content between the trace calls; it only opens and
                    // closes the trace when tracing is on.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return a0_2.a;
            }
            case 23: {
                Composer composer3 = (Composer) first;
                int intValue = (Integer) second;
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1781057715, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$1781057715.<anonymous> (Main.kt:170)");
                    }
                    // Renders the mine preview composable with a zero change mask.
                    MineKt.minePreview(composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return a0_2.a;
            }
            case 24: {
                Composer composer4 = (Composer) first;
                int intValue = (Integer) second;
                if (composer4.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(815568850, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$815568850.<anonymous> (Main.kt:212)");
                    }
                    // Draws the outlined menu icon with a null content description, a null
                    // modifier and a 0L tint; the trailing 48 and 12 are passed as fixed masks to
                    // the generated Icon function.
                    IconKt.Icon_ww6aTOc(MenuKt.getMenu(Icons.Outlined.INSTANCE), null, null, 0L, composer4, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return a0_2.a;
            }
            case 25: {
                Composer composer5 = (Composer) first;
                int intValue = (Integer) second;
                if (composer5.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1635688207, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$1635688207.<anonymous> (Main.kt:217)");
                    }
                    // Same call shape as the menu icon, using the outlined search vector.
                    IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.Outlined.INSTANCE), null, null, 0L, composer5, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return a0_2.a;
            }
            case 26: {
                Composer composer6 = (Composer) first;
                int intValue = (Integer) second;
                if (composer6.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2058741306, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$-2058741306.<anonymous> (Main.kt:221)");
                    }
                    // Same call shape again, with the outlined refresh vector.
                    IconKt.Icon_ww6aTOc(RefreshKt.getRefresh(Icons.Outlined.INSTANCE), null, null, 0L, composer6, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return a0_2.a;
            }
            case 27: {
                Composer composer7 = (Composer) first;
                int intValue = (Integer) second;
                if (composer7.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1727359829, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$-1727359829.<anonymous> (Main.kt:129)");
                    }
                    // Cases 27, 28 and the default each show one page composable, passing null as
                    // its first argument and 0 as the mask.
                    ScriptScreenKt.Script(null, composer7, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return a0_2.a;
            }
            case 28: {
                Composer composer8 = (Composer) first;
                int intValue = (Integer) second;
                if (composer8.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-489770340, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$-489770340.<anonymous> (Main.kt:130)");
                    }
                    MarketKt.Market(null, composer8, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return a0_2.a;
            }
            // The default branch catches every variant above 28 as well as any negative value.
            default: {
                Composer composer9 = (Composer) first;
                int intValue = (Integer) second;
                if (composer9.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1881803507, intValue, -1, "com.evdanix.app.zalnebex.ui.ComposableSingletons$MainKt.lambda$1881803507.<anonymous> (Main.kt:131)");
                    }
                    MineKt.minePage(null, composer9, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return a0_2.a;
            }
        }
    }
}

/*
 * Renders a fixed set of small pieces of screen content: title bars, field labels, hint texts,
 * icons and menu entries. Which piece is drawn depends on an integer fixed when the instance is
 * built. As a Function2, an instance can stand wherever a function of a Composer and an int
 * change-flag is expected. Every branch follows the same steps: ask the composer whether to run,
 * open a trace event if tracing is active, emit its content, then close the trace; otherwise it
 * skips to the end of its group. The only state is the final id, so one instance can be invoked
 * again on every recomposition.
 */
package app.publish;

import app.compat.ColorSchemes;
import app.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShareKt;
import androidx.compose.material.icons.outlined.AddKt;
import androidx.compose.material.icons.outlined.ArrowDropDownKt;
import androidx.compose.material.icons.outlined.CancelKt;
import androidx.compose.material.icons.outlined.MoreVertKt;
import app.compat.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.compat.Dp;

import app.ui.compose2.ButtonLambdas;
import app.ui.compose2.DialogLambdas;
import app.ui.compose2.ScreenLambdas;
import app.ui.widgets.TitleBars;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingleton implements Function2 {
    /**
     * Chooses the branch that invoke runs. Values 0 through 28 each have their own case. Any other
     * value, for example 29 or -1, falls to the default branch, which emits nothing.
     */
    public final int lambdaId;

    /**
     * No range check is made here, so an out-of-range id is only noticed at invoke time, where it
     * lands in the default branch.
     */
    public ComposableSingleton(int i) {
        this.lambdaId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Declared once and reused by every case, since each case unboxes its own copy from the
        // second argument before using it.
        int changed;
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                changed = (Integer) obj2;
                // The low two bits of the change-flag decide the first argument. With changed = 2,
                // (2 & 3) == 2 gives false, so the composer may skip. With changed = 0 or 3 it
                // gives true and the body runs. The lowest bit is passed separately as the second
                // argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Tracing is opened only while a trace is in progress, and the matching
                    // traceEventEnd below checks the same condition, so start and end stay paired.
                    // The skip branch calls neither.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1124180265, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$-1124180265.<anonymous> (Publish.kt:347)");
                    }
                    // Draws the title bar with the heading "script publishing". The flag 390
                    // equals 384 + 6, which sets flag bits for the first argument (the literal
                    // title) and for a later argument slot.
                    TitleBars.TitleBar("脚本发布", false, ComposableLambdaHolderC.titleBarContent, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Tells the composer to reuse what this group emitted last time. Without it
                    // the runtime would lose its place in the slot table when the body is not run.
                    composer.skipToGroupEnd();
                }
                // Reached by both the run path and the skip path, so the caller always gets Unit.
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(565142898, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$565142898.<anonymous> (Publish.kt:359)");
                    }
                    // The theme object and its stability flag are read once and used for both the
                    // typography and the colour lookup below. Both reads go through the composer,
                    // so a theme change reaches this text.
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    int stable = MaterialTheme.$stable;
                    TextStyle titleSmall = materialTheme.getTypography(composer2, stable).getTitleSmall();
                    long onSurfaceVariant_0d7_KjU = ColorSchemes.getOnSurfaceVariant_0d7_KjU(materialTheme.getColorScheme(composer2, stable));
                    // Shows the label "please choose a script" in the title-small style with the
                    // on-surface-variant colour. The last mask, 131066, is 262142 less 131076
                    // (bits 2 and 17). Those bits match the colour and style positions that this
                    // call fills, so only those two are treated as given and the rest keep their
                    // defaults.
                    TextKt.Text_Nvy7gAk("请选择脚本", (Modifier) null, onSurfaceVariant_0d7_KjU, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall, composer2, 6, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1786225359, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$1786225359.<anonymous> (Publish.kt:366)");
                    }
                    // A drop-down arrow tinted like the labels. The null description makes it
                    // decorative for accessibility. The final 4 is bit 2, the modifier position
                    // that is passed as null here.
                    IconKt.Icon_ww6aTOc(ArrowDropDownKt.getArrowDropDown(Icons.Outlined.INSTANCE), (String) null, (Modifier) null, ColorSchemes.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable)), composer3, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer4.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1620032508, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$1620032508.<anonymous> (Publish.kt:395)");
                    }
                    // Same theme lookups as case 1, repeated because each case reads the theme
                    // through its own composer call.
                    MaterialTheme materialTheme2 = MaterialTheme.INSTANCE;
                    int stable2 = MaterialTheme.$stable;
                    TextStyle titleSmall2 = materialTheme2.getTypography(composer4, stable2).getTitleSmall();
                    long onSurfaceVariant_0d7_KjU2 = ColorSchemes.getOnSurfaceVariant_0d7_KjU(materialTheme2.getColorScheme(composer4, stable2));
                    // The "title" label, styled the same way as the script-choice label.
                    TextKt.Text_Nvy7gAk("标题", (Modifier) null, onSurfaceVariant_0d7_KjU2, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall2, composer4, 6, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer5.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(866008219, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$866008219.<anonymous> (Publish.kt:401)");
                    }
                    // Hint text asking for a title of 4 to 16 characters. It is only a hint: no
                    // length check happens here. No colour or style is passed, and the mask 262142
                    // marks every position after the text as defaulted.
                    TextKt.Text_Nvy7gAk("请输入标题，4-16个字", (Modifier) null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) null, composer5, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer6.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(858755067, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$858755067.<anonymous> (Publish.kt:404)");
                    }
                    // Cancel icon in the on-surface-variant colour, drawn with the same arguments
                    // as case 13.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), (String) null, (Modifier) null, ColorSchemes.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer6, MaterialTheme.$stable)), composer6, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer7.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1610988365, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$-1610988365.<anonymous> (Publish.kt:435)");
                    }
                    // Third copy of the label styling, used for the group-number field.
                    MaterialTheme materialTheme3 = MaterialTheme.INSTANCE;
                    int stable3 = MaterialTheme.$stable;
                    TextStyle titleSmall3 = materialTheme3.getTypography(composer7, stable3).getTitleSmall();
                    long onSurfaceVariant_0d7_KjU3 = ColorSchemes.getOnSurfaceVariant_0d7_KjU(materialTheme3.getColorScheme(composer7, stable3));
                    // Label for a chat-group number field, styled like the other field labels.
                    TextKt.Text_Nvy7gAk("QQ交流群", (Modifier) null, onSurfaceVariant_0d7_KjU3, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall3, composer7, 6, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer8.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-378857070, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$-378857070.<anonymous> (Publish.kt:440)");
                    }
                    // Hint saying the group number may be left empty, using default colour and
                    // style like the title hint.
                    TextKt.Text_Nvy7gAk("可选填QQ群号", (Modifier) null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) null, composer8, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer9.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1240798450, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$1240798450.<anonymous> (Publish.kt:442)");
                    }
                    // The same cancel icon as case 5, kept as its own case with its own trace key
                    // so each field's clear button is its own group.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), (String) null, (Modifier) null, ColorSchemes.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer9, MaterialTheme.$stable)), composer9, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer10.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-464691257, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$-464691257.<anonymous> (Publish.kt:538)");
                    }
                    // Unlike the other cancel icons, this one takes the outline colour, so it is
                    // drawn in the scheme's outline tone rather than on-surface-variant.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), (String) null, (Modifier) null, ColorSchemes.getOutline_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer10, MaterialTheme.$stable)), composer10, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer11.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1105960665, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$1105960665.<anonymous> (Publish.kt:552)");
                    }
                    // Builds a 32 dp square size modifier. Modifier.Companion is the empty
                    // starting modifier that size is chained onto.
                    Modifier modifier = SizeKt.size_3ABfNKs((Modifier) Modifier.Companion, Dp.constructor_impl(32));
                    // An add icon in the secondary colour at the size above. The flag 432 is 48 +
                    // 384: the extra 384 falls in the next argument slot, which now holds the
                    // modifier. The default mask is 0 because every position up to the tint is
                    // given.
                    IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Outlined.INSTANCE), (String) null, modifier, ColorSchemes.getSecondary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer11, MaterialTheme.$stable)), composer11, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer12.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(757896397, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$757896397.<anonymous> (Publish.kt:591)");
                    }
                    // Fourth copy of the label theme lookups, for the price field.
                    MaterialTheme materialTheme4 = MaterialTheme.INSTANCE;
                    int stable4 = MaterialTheme.$stable;
                    TextStyle titleSmall4 = materialTheme4.getTypography(composer12, stable4).getTitleSmall();
                    long onSurfaceVariant_0d7_KjU4 = ColorSchemes.getOnSurfaceVariant_0d7_KjU(materialTheme4.getColorScheme(composer12, stable4));
                    // The "please set a price" label, matching the other field labels.
                    TextKt.Text_Nvy7gAk("请设置价格", (Modifier) null, onSurfaceVariant_0d7_KjU4, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall4, composer12, 6, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer13.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(66992428, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$66992428.<anonymous> (Publish.kt:597)");
                    }
                    // Hint text giving a minimum of 0.1 yuan. This code only displays the text and
                    // does not enforce the amount.
                    TextKt.Text_Nvy7gAk("请最少设置0.1元", (Modifier) null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) null, composer13, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer14.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1298716420, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$PublishKt.lambda$-1298716420.<anonymous> (Publish.kt:742)");
                    }
                    // Another cancel icon in on-surface-variant, alike in all arguments to cases 5
                    // and 8.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), (String) null, (Modifier) null, ColorSchemes.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer14, MaterialTheme.$stable)), composer14, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer15.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1296279289, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$ScriptDetailKt.lambda$-1296279289.<anonymous> (ScriptDetail.kt:569)");
                    }
                    // Filled share icon with no tint. Passing 0L for the colour with mask 12 (bits
                    // 2 and 3) leaves both the modifier and the tint at their defaults.
                    IconKt.Icon_ww6aTOc(ShareKt.getShare(Icons.Filled.INSTANCE), (String) null, (Modifier) null, 0L, composer15, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer16.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1172040088, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$ScriptDetailKt.lambda$1172040088.<anonymous> (ScriptDetail.kt:575)");
                    }
                    // Outlined three-dot menu icon, default tint, same masks as the share icon.
                    IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Outlined.INSTANCE), (String) null, (Modifier) null, 0L, composer16, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer17.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1315035569, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$ScriptDetailKt.lambda$-1315035569.<anonymous> (ScriptDetail.kt:579)");
                    }
                    // Menu entry text for taking an item offline, with default colour and style.
                    TextKt.Text_Nvy7gAk("下线", (Modifier) null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) null, composer17, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer18.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The body between trace start and end is empty, so this case adds no
                        // content and only occupies its group.
                        ComposerKt.traceEventStart(648310911, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$ScriptDetailKt.lambda$648310911.<anonymous> (ScriptDetail.kt:733)");
                    }
                    // This end is still needed because the start above may have opened a trace
                    // event.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer19.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1508759654, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$UserDetailKt.lambda$-1508759654.<anonymous> (UserDetail.kt:196)");
                    }
                    // Title bar labelled "home page", using the same 390 flag layout as the other
                    // title bars with a literal heading.
                    TitleBars.TitleBar("主页", false, ComposableLambdaHolderF.contentOne, composer19, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer20.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(130068955, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$UserPublishDetailKt.lambda$130068955.<anonymous> (UserPublishDetail.kt:137)");
                    }
                    // Three-dot menu icon alike in all arguments to case 15.
                    IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Outlined.INSTANCE), (String) null, (Modifier) null, 0L, composer20, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer21.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2111356028, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$UserPublishDetailKt.lambda$-2111356028.<anonymous> (UserPublishDetail.kt:141)");
                    }
                    // Second "take offline" entry, built exactly like case 16.
                    TextKt.Text_Nvy7gAk("下线", (Modifier) null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) null, composer21, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer22.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Emits nothing between trace start and end, like case 17.
                        ComposerKt.traceEventStart(1576223239, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$UserPublishDetailKt.lambda$1576223239.<anonymous> (UserPublishDetail.kt:173)");
                    }
                    // Keeps the trace pair balanced even though nothing was drawn.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer23.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Also an empty body.
                        ComposerKt.traceEventStart(1141060222, changed, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons$UserPublishDetailKt.lambda$1141060222.<anonymous> (UserPublishDetail.kt:184)");
                    }
                    // Balanced end for the empty case above.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer24.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1181719095, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$ExtractKt.lambda$-1181719095.<anonymous> (Extract.kt:89)");
                    }
                    // Title bar for the withdrawal records screen. Its third argument is a static
                    // field from the screen lambda holder.
                    TitleBars.TitleBar("提取记录", false, ScreenLambdas.screenLambda, composer24, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer25.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2001171968, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyFavFansKt.lambda$2001171968.<anonymous> (MyFavFans.kt:138)");
                    }
                    // Title bar for the combined following/followers screen, passing the dialog
                    // holder's body lambda as the third argument.
                    TitleBars.TitleBar("我的关注/粉丝", false, DialogLambdas.bodyLambda, composer25, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer26.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // An empty body, like cases 17, 21 and 22.
                        ComposerKt.traceEventStart(1943598690, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyFavFansKt.lambda$1943598690.<anonymous> (MyFavFans.kt:148)");
                    }
                    // The end call still runs whenever tracing is on, matching the start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer27.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-528371255, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyFavFansKt.lambda$-528371255.<anonymous> (MyFavFans.kt:155)");
                    }
                    // Tab-style text for the following list, with default colour and style.
                    TextKt.Text_Nvy7gAk("我的关注", (Modifier) null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) null, composer27, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer28.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1620841280, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyFavFansKt.lambda$-1620841280.<anonymous> (MyFavFans.kt:163)");
                    }
                    // Companion text for the followers list, built the same way as the following
                    // text.
                    TextKt.Text_Nvy7gAk("我的粉丝", (Modifier) null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (TextStyle) null, composer28, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer28.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                changed = (Integer) obj2;
                if (composer29.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1504932736, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyFavKt.lambda$1504932736.<anonymous> (MyFav.kt:110)");
                    }
                    // Title bar for the favourites screen. The third argument comes from the
                    // button holder.
                    TitleBars.TitleBar("我的收藏", false, ButtonLambdas.cardLambda, composer29, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer29.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Catches every id not matched above, including negative ones and those past 28. Like
            // several numbered cases, it draws nothing, so a wrong id fails silently rather than
            // throwing.
            default:
                Composer composer30 = (Composer) obj;
                changed = (Integer) obj2;
                // Follows the same run-or-skip decision, so even this empty branch keeps the
                // composer's group bookkeeping consistent.
                if (composer30.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1182774374, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyFavKt.lambda$1182774374.<anonymous> (MyFav.kt:195)");
                    }
                    // Empty body, closing the trace only when one was opened.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer30.skipToGroupEnd();
                }
                // Returns Unit like every other branch, so the switch has no path that falls
                // through without a result.
                return Unit.INSTANCE;
        }
    }
}

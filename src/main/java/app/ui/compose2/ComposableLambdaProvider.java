/*
 * Uses the index fixed at construction to choose one small piece of Compose UI to emit each time
 * the callback runs with a Composer and a change mask: a title bar with a fixed heading and a
 * nested content lambda, a single text label, an outlined icon, or nothing at all. Every branch
 * follows the same sequence: ask the composer whether this call must run, wrap the emission in a
 * trace start and end pair only while a trace is active, otherwise skip to the end of the current
 * group, and then return Unit. The only state is the final index, so an instance produces the same
 * content on every call. Any index other than 0 to 28 falls to the default branch.
 */
package app.ui.compose2;

import app.compat.ColorSchemes;
import app.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRightKt;
import androidx.compose.material.icons.outlined.CancelKt;
import androidx.compose.material.icons.outlined.ChevronRightKt;
import androidx.compose.material.icons.outlined.CurrencyYenKt;
import androidx.compose.material.icons.outlined.DoDisturbOnKt;
import androidx.compose.material.icons.outlined.KeyboardArrowDownKt;
import androidx.compose.material.icons.outlined.MoreHorizKt;
import app.compat.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.compat.Dp;

import app.ui.widgets.TitleBars;
import app.ui.others.DialogComposables;
import app.ui.others.DrawerComposables;
import app.ui.others.MiscLambdas;
import app.ui.others.PreviewComposables;
import app.ui.others.PreviewLambdas2;
import app.ui.others.PreviewLambdas3;
import app.ui.others.ScriptItemComposables;
import com.evdanix.app.zalnebex.R;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2 type, so invoke receives plain Objects and casts them itself; a
 * caller passing anything other than a Composer and a Number gets a ClassCastException instead of
 * a compile error.
 */
public final class ComposableLambdaProvider implements Function2 {
    /**
     * Stores the selector without checking it, so any int is accepted; negative values and values
     * above 28 reach the default branch rather than failing.
     */
    public ComposableLambdaProvider(int i) {
        this.index=i;
    }
    
    /**
     * Final and read on every invoke, so one instance keeps choosing the same branch across
     * recompositions and cannot be switched to other content later.
     */
    public final int index;
    
    /**
     * Returns Unit.INSTANCE on every path, because each case and the default end in a return;
     * nothing from the emitted UI is passed back to the caller.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer of the current composition, since every branch
        // emits into it and asks it whether to run.
        Composer composer = (Composer) obj;
        // Unboxes the change mask passed with the call; a null second argument would throw
        // NullPointerException here, before any branch runs.
        int changed = ((Number) obj2).intValue();
        // Cases are written in descending order, which does not affect dispatch: only the index
        // value selects the branch, and an unmatched value runs default.
        switch(index){
            
            // Shows a title bar that takes a fixed heading, false, a content lambda held as a
            // static field of another class, and the composer.
            case 28://PhoneLink：手机绑定标题栏
                // Worked example for the check used by every branch: with changed = 2, changed & 3
                // is 2, so false is passed and the composer may skip; with changed = 0 or 3,
                // changed & 3 is 0 or 3, so true is passed and the body runs; changed & 1 is
                // passed as the second argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The trace key and label are only passed when tracing is active, so ordinary
                    // runs avoid building a trace event.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1919966769, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$PhoneLinkKt.lambda$-1919966769.<anonymous> (PhoneLink.kt:110)");
                    }
                    // The content lambda is a separate object passed through unchanged, so what
                    // the title bar shows beside the heading is decided by that object and not
                    // here.
                    TitleBars.TitleBar("手机绑定", false, PreviewComposables.headerLambda, composer, 390);
                    // Closes the trace event opened above; it is guarded by the same check so that
                    // an end is never emitted without a matching start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the composer chooses not to run the body, this tells it to keep what it
                    // emitted last time for this group, so the previous title bar stays on screen.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;            
                
                
                
            // Same title bar pattern as case 28, with a different heading and a different content
            // lambda.
            case 27://Help：帮助教程标题栏
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2127053510, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$HelpKt.lambda$2127053510.<anonymous> (Help.kt:82)");
                    }
                    // The heading string and the content lambda are the only parts that differ
                    // from the other title bar cases; the trailing int is identical in all of
                    // them.
                    TitleBars.TitleBar("帮助教程", false, PreviewLambdas3.lambdaThree, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;            
                
                
                
            // The only branch that draws a drawable resource instead of a Material icon vector.
            case 26://FolderManage：secondary颜色的资源图标
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-918254233, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$FolderManageKt.lambda$-918254233.<anonymous> (FolderManage.kt:201)");
                    }
                    // painterResource loads the drawable through the composer, so it has to run
                    // inside this composition; the _3 overload takes the resulting Painter, and
                    // Painter.$stable is OR-ed into the mask passed with it. The tint is read from
                    // the current theme's secondary color.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_scrcpy, composer, 0), null, null, ColorSchemes.getSecondary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, Painter.$stable | 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;            
                
                
                
                
            // Tinted from the theme rather than with a fixed color, so the icon follows color
            // scheme changes.
            case 25://FolderManage：error颜色的DoDisturbOn图标
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(297420811, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$FolderManageKt.lambda$297420811.<anonymous> (FolderManage.kt:176)");
                    }
                    // MaterialTheme.getColorScheme reads the color scheme through the composer, so
                    // this icon is drawn again with the new error color when the theme changes.
                    IconKt.Icon_ww6aTOc(DoDisturbOnKt.getDoDisturbOn(Icons.Outlined.INSTANCE), null, null, ColorSchemes.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;            
                
                
                
                
            // Title bar branch like case 28, with a different heading and content lambda.
            case 24://FolderManage：分类管理标题栏
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1337938589, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$FolderManageKt.lambda$-1337938589.<anonymous> (FolderManage.kt:119)");
                    }
                    // The second argument is false in every title bar call in this class.
                    TitleBars.TitleBar("分类管理", false, PreviewLambdas2.lambdaOne, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;            
                
                
                
                
            // Title bar branch; only the heading and the lambda from another class differ from the
            // cases above.
            case 23://FloatingWindow：悬浮窗图标标题栏
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-946913470, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$FloatingWindowKt.lambda$-946913470.<anonymous> (FloatingWindow.kt:104)");
                    }
                    // The content lambda is a static field read at call time; if that field has
                    // not been initialized yet, the title bar receives whatever value it holds at
                    // that moment.
                    TitleBars.TitleBar("悬浮窗图标", false, MiscLambdas.lambdaOne, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;            
                
                
                
                
            // Text-only branch; the string is the only argument given, and every other position
            // holds a zero, null or false value.
            case 22://EditUserInfo：永久注销文字
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(276214043, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$EditUserInfoKt.lambda$276214043.<anonymous> (EditUserInfo.kt:444)");
                    }
                    // All text branches pass the same trailing ints, so they differ only in the
                    // string they show.
                    TextKt.Text_Nvy7gAk("永久注销", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;            
                
                
                
                
            // Draws the outlined Cancel icon with no modifier and with 0L in the color position
            // instead of a theme color.
            case 21://EditUserInfo：Cancel图标
                
                                            // The indentation is deeper here than in the other
                                            // branches, but the steps are the same as in every
                                            // other branch.
                                            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventStart(1675890028, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$EditUserInfoKt.lambda$1675890028.<anonymous> (EditUserInfo.kt:362)");
                                                }
                                                // The same call appears in cases 20, 14, 10 and 7,
                                                // so those indices draw identical icons and differ
                                                // only in their trace key and label.
                                                IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                                                if (ComposerKt.isTraceInProgress()) {
                                                    ComposerKt.traceEventEnd();
                                                }
                                            } else {
                                                composer.skipToGroupEnd();
                                            }
                                            // The return ends case 21 before the label for case
                                            // 20, so there is no fall-through between them even
                                            // though both sit on this line.
                                            return Unit.INSTANCE;            case 20://EditClock：Cancel图标
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2132310488, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$EditClockKt.lambda$2132310488.<anonymous> (EditClock.kt:290)");
                    }
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // Each case must end in its return; without it, execution would fall into the next
                // case and emit a second element into the same group.
                return Unit.INSTANCE;
                
                // Text branch with a fixed label; it follows the same skip and trace steps as the
                // other text branches.
                case 19://EditClock：提前量文字
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-749576265, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$EditClockKt.lambda$-749576265.<anonymous> (EditClock.kt:286)");
                    }
                    // The string is a fixed literal, so the label does not change with app state
                    // or language settings.
                    TextKt.Text_Nvy7gAk("提前量", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Draws the outlined downward arrow with no modifier and no theme tint, like the plain
            // Cancel icon branches.
            case 18://EditClock：向下箭头图标
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(823643591, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$EditClockKt.lambda$823643591.<anonymous> (EditClock.kt:145)");
                    }
                    // KeyboardArrowDown comes from Icons.Outlined, which does not mirror in
                    // right-to-left layouts, unlike the AutoMirrored arrow used in case 15.
                    IconKt.Icon_ww6aTOc(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Text branch with a fixed label, emitted under the same group skip check as the
            // others.
            case 17://EditClock：选择脚本文字
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2031851926, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$EditClockKt.lambda$-2031851926.<anonymous> (EditClock.kt:143)");
                    }
                    TextKt.Text_Nvy7gAk("选择脚本", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The only icon branch that sets width and height as two separate modifier calls.
            case 16://DrawerSheet：24dp的更多图标
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1919147158, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$DrawerSheetKt.lambda$-1919147158.<anonymous> (DrawerSheet.kt:274)");
                    }
                    // Width is applied first and height second, both 24 dp, so the icon is 24 by
                    // 24 dp; passing a modifier goes with a different mask here (432 instead of
                    // 48) and a different final int (8 instead of 4 or 12).
                    IconKt.Icon_ww6aTOc(MoreHorizKt.getMoreHoriz(Icons.Outlined.INSTANCE), null, SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion,Dp.constructor_impl(24)),Dp.constructor_impl(24)), 0L, composer, 432, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
                            
            
            // Uses the AutoMirrored icon set, so in a right-to-left layout the arrow points the
            // other way.
            case 15://DrawerSheet：outline颜色的向右箭头图标
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1482733396, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$DrawerSheetKt.lambda$-1482733396.<anonymous> (DrawerSheet.kt:225)");
                    }
                    // Tinted with the theme's outline color, the same color source used by the
                    // chevron in case 2.
                    IconKt.Icon_ww6aTOc(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Outlined.INSTANCE), null, null, ColorSchemes.getOutline_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
                
                
            // Plain Cancel icon, identical in output to cases 21, 20, 10 and 7.
            case 14://DialogContentViews：Cancel图标
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1546029207, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$DialogContentViewsKt.lambda$1546029207.<anonymous> (DialogContentViews.kt:308)");
                    }
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
                
                
            // Text branch whose string includes escaped double quotes, so the quoted words appear
            // in quotation marks on screen.
            case 13://DialogContentViews：注销确认的提示语文字
                
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(200960600, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$DialogContentViewsKt.lambda$200960600.<anonymous> (DialogContentViews.kt:305)");
                    }
                    // The backslash escapes only delimit the inner quotes in Java; they are not
                    // part of the displayed text.
                    TextKt.Text_Nvy7gAk("请输入\"确定注销\"四个字", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
                
            
            // Title bar branch; its content lambda is a static field of ScriptItemComposables.
            case 12://ConnectUs：联系我们标题栏
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(195721320, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$ConnectUsKt.lambda$195721320.<anonymous> (ConnectUs.kt:95)");
                    }
                    // Same call shape as every other title bar branch, so changing TitleBar's
                    // parameters means changing each of these calls.
                    TitleBars.TitleBar("联系我们", false, ScriptItemComposables.headerLambda, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
            // Title bar branch whose content lambda comes from DrawerComposables.
            case 11://AboutApp：关于标题栏
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1268669886, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$AboutAppKt.lambda$-1268669886.<anonymous> (AboutApp.kt:61)");
                    }
                    // The heading is a one-word literal; the title bar receives the same false
                    // flag and trailing int as the other title bar branches.
                    TitleBars.TitleBar("关于", false, DrawerComposables.itemIconLambda, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
                
            // Plain Cancel icon, identical in output to case 7; the two differ only in their trace
            // key and label.
            case 10://TransferBalance：Cancel图标
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(592938005, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$TransferBalanceKt.lambda$592938005.<anonymous> (TransferBalance.kt:305)");
                    }
                    // No modifier and 0L in the color position, so size and tint come from
                    // whatever the icon call does when those are left unset.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
            // Hint text branch; like the other text branches it sets no style or color of its own.
            case 9://TransferBalance：真实姓名提示语文字
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(88246453, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$TransferBalanceKt.lambda$88246453.<anonymous> (TransferBalance.kt:302)");
                    }
                    // The string is passed as the first argument, and the rest of the arguments
                    // keep the same zero, null and false values as in the other text branches.
                    TextKt.Text_Nvy7gAk("请输入与收款账号一致的真实姓名", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                                // Label text branch; the deeper indentation of this line does not
                                // change how the switch matches it.
                                case 8://TransferBalance：真实姓名标题文字
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1791280170, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$TransferBalanceKt.lambda$-1791280170.<anonymous> (TransferBalance.kt:301)");
                    }
                    // Only the string differs from cases 9 and 5.
                    TextKt.Text_Nvy7gAk("真实姓名", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
            
            // Plain Cancel icon, the same call as in cases 21, 20, 14 and 10.
            case 7://TransferBalance：Cancel图标
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1819199262, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$TransferBalanceKt.lambda$1819199262.<anonymous> (TransferBalance.kt:206)");
                    }
                    // The 12 at the end is shared by every icon call without modifier or tint,
                    // while the tinted calls end in 4.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
            
            
            // Draws the outlined CurrencyYen icon with no modifier and no tint.
            case 6://TransferBalance：人民币图标(￥)
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-445289379, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$TransferBalanceKt.lambda$-445289379.<anonymous> (TransferBalance.kt:203)");
                    }
                    // Same argument pattern as the Cancel branches, with only the icon vector
                    // changed.
                    IconKt.Icon_ww6aTOc(CurrencyYenKt.getCurrencyYen(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
            // Text branch with a fixed label, in the same form as cases 8 and 9.
            case 5://TransferBalance：提取金额标题文字
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1414563041, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$TransferBalanceKt.lambda$-1414563041.<anonymous> (TransferBalance.kt:202)");
                    }
                    // Emitted only when the composer decides to execute; otherwise the last
                    // emitted label is kept.
                    TextKt.Text_Nvy7gAk("提取金额", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
            // Title bar branch whose content lambda is LocalScrollState.iconLambda.
            case 4://TransferBalance：标题栏
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(438466042, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$TransferBalanceKt.lambda$438466042.<anonymous> (TransferBalance.kt:192)");
                    }
                    // LocalScrollState is referenced without an import, so it resolves inside
                    // app.ui.compose2.
                    TitleBars.TitleBar("提取余额", false, LocalScrollState.iconLambda, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
            // Title bar branch whose content lambda is AssignExecutor.iconLambda, also resolved
            // inside this package.
            case 3://订单的标题栏
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-172882576, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$OrderKt.lambda$-172882576.<anonymous> (Order.kt:62)");
                    }
                    // Follows the same trace, emit and skip steps as every other title bar branch.
                    TitleBars.TitleBar("我的订单", false, AssignExecutor.iconLambda, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
                
            // Chevron icon branch; the only one that sizes through a single size modifier and also
            // sets a theme tint.
            case 2://发布的箭头图标
                
                                                    
                                        // The extra indentation does not change behavior; the skip
                                        // check is the same one used by every other case.
                                        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                                            if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventStart(-44858732, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyPublishKt.lambda$-44858732.<anonymous> (MyPublish.kt:108)");
                                            }
                                            // size sets width and height to 24 dp in one step,
                                            // unlike case 16's two calls; the final int is 0 here,
                                            // while the other icon calls end in 4, 8 or 12.
                                            IconKt.Icon_ww6aTOc(ChevronRightKt.getChevronRight(Icons.Outlined.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), ColorSchemes.getOutline_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
                                            if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventEnd();
                                            }
                                        } else {
                                            composer.skipToGroupEnd();
                                        }
                                        // Returns Unit like every other branch, so callers cannot
                                        // tell which case ran from the return value.
                                        return Unit.INSTANCE;
                
                
                
            // Title bar branch whose content lambda is ListLambdas.listHeaderLambda, resolved
            // inside this package.
            case 1://我的发布的标题栏
                
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1190974352, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyPublishKt.lambda$1190974352.<anonymous> (MyPublish.kt:71)");
                    }
                    // Same false flag and trailing int as the other title bar calls.
                    TitleBars.TitleBar("我的发布", false, ListLambdas.listHeaderLambda, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
                
                            
            // Emits no UI at all; the branch still performs the execute check, the trace pair and
            // the group skip, so it behaves like an empty composable.
            case 0://MyFav：空内容
                
                // Even with no body, the check must still be made, so that a call the composer
                // decides to skip ends with skipToGroupEnd as in the other branches.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1581241331, changed, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons$MyFavKt.lambda$-1581241331.<anonymous> (MyFav.kt:200)");
                    }
                    // When tracing is active, the start and end events are recorded back to back
                    // with nothing between them.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping an empty group leaves nothing on screen, just as running it does.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
                
            
        
        
            // Catches every index not matched above, including negative numbers and anything above
            // 28, so an unexpected index shows this title bar rather than throwing.
            default://Question：问题反馈标题栏
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-959999813, changed, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons$QuestionKt.lambda$-959999813.<anonymous> (Question.kt:159)");
                    }
                    // The content lambda here is DialogComposables.messageLambda; like the other
                    // title bars, this branch is skipped when the change mask reports no change.
                    TitleBars.TitleBar("问题反馈", false, DialogComposables.messageLambda, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // The switch has no code after it; every branch, including this default, returns
                // from inside the switch.
                return Unit.INSTANCE;
        
        
        
        }
        
        
        
        }
        }

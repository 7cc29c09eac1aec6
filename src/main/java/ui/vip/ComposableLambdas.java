/*
 * Runs one of many small Compose UI bodies behind a single Function2, choosing the body by the
 * kind value fixed at construction. Each call gets a Composer and a changed-flags int. It asks
 * shouldExecute whether the body must run, wraps the body in trace start and end events while
 * tracing is active, and otherwise tells the composer to skip the group. The bodies draw title
 * bars whose trailing content comes from the other Lambdas classes, outlined icons, or fixed text
 * labels, and one remembers a no-op click handler for an icon button. Every path returns
 * Unit.INSTANCE.
 */
package ui.vip;

import app.compat.ColorSchemes;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ArrowBackKt;
import androidx.compose.material.icons.outlined.CancelKt;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material.icons.outlined.DoNotDisturbOnKt;
import androidx.compose.material.icons.outlined.FavoriteBorderKt;
import androidx.compose.material.icons.outlined.MenuKt;
import androidx.compose.material.icons.outlined.MoreVertKt;
import androidx.compose.material3.IconButtonKt;
import app.compat.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


import app.ui.widgets.TitleBars;
import app.ui.widgets.CardComposables;

import kotlin.Unit;

/**
 * Implements the raw Function2, so both arguments arrive as Object. Callers must pass a Composer
 * first and a boxed Integer second. Any other type throws ClassCastException at the casts in each
 * branch, and a null second argument throws NullPointerException when it is unboxed.
 */
public final class ComposableLambdas implements kotlin.jvm.functions.Function2 {
    // Selects which composable body invoke runs.
    public final int kind;

    /**
     * Stores the selector without checking its range. Any int is accepted, because values other
     * than 0 to 28 fall through to the default branch instead of failing.
     */
    public ComposableLambdas(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch follows the same shape: cast the arguments, gate on shouldExecute, trace, emit
     * one UI call, end the trace, or skip. Only the emitted call differs, plus a remembered value
     * in kind 27. Because kind is final, one instance always renders the same body across
     * recompositions.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {

        // Kinds 0 to 28 each have their own case. Kind 29, negative values and anything larger all
        // run the default branch.
        switch (kind) {
            case 0: {
                // The composer and the changed mask are recast in every case, and nothing is kept
                // between calls. All state lives in the composer the caller passes in.
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                // The first argument to shouldExecute is false only when the low two bits of the
                // mask equal 2. For example, intValue 2 gives (2 & 3) = 2, so the composer may
                // skip, while intValue 0 or 1 gives true and forces the body to run. The low bit
                // is passed on as the second argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Tracing is checked before both the start and the end call. This way an event
                    // is only closed when tracing is active, and the two calls stay paired within
                    // this one body.
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and label are fixed per branch and only identify this body in
                        // trace output. Changing them does not affect what is drawn.
                        ComposerKt.traceEventStart(171693173, intValue, -1, "com.evdanix.app.zalnebex.ui.vip.ComposableSingletons$LoginMoreKt.lambda$171693173.<anonymous> (LoginMore.kt:130)");
                    }
                    // Draws a title bar with a fixed title, false as the second argument, and
                    // trailing content taken from LoginMoreLambdas.titleBarContent. The flag 390
                    // is passed unchanged, and the same value is used in every TitleBar branch.
                    TitleBars.TitleBar("多设备登录", false, LoginMoreLambdas.titleBarContent, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body is not run, skipping to the group end keeps the composer's
                    // slot positions aligned and leaves the earlier output in place. Leaving this
                    // out would desynchronise later groups.
                    composer.skipToGroupEnd();
                }
                // Function2 needs an Object result, so the Kotlin Unit singleton is returned on
                // both the run and the skip paths.
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1064300442, intValue, -1, "com.evdanix.app.zalnebex.ui.vip.ComposableSingletons$LoginMoreKt.lambda$1064300442.<anonymous> (LoginMore.kt:254)");
                    }
                    // The DoNotDisturbOn icon has no content description. Its tint is the error
                    // color, read from the current MaterialTheme color scheme on each run, so it
                    // follows theme changes. The trailing flags are 48 and 4, as in the other
                    // theme-tinted icon in kind 6.
                    IconKt.Icon_ww6aTOc(DoNotDisturbOnKt.getDoNotDisturbOn(Icons.Outlined.INSTANCE), null, null, ColorSchemes.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1378265103, intValue, -1, "com.evdanix.app.zalnebex.ui.vip.ComposableSingletons$MyInviteKt.lambda$-1378265103.<anonymous> (MyInvite.kt:69)");
                    }
                    // Same title bar pattern as kind 0, but with its own title string and trailing
                    // content from MyInviteLambdas.titleBarContent. Edit the two together if that
                    // screen's header changes.
                    TitleBars.TitleBar("我的邀请", false, MyInviteLambdas.titleBarContent, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-667102562, intValue, -1, "com.evdanix.app.zalnebex.ui.vip.ComposableSingletons$PromotionKt.lambda$-667102562.<anonymous> (Promotion.kt:165)");
                    }
                    // Title bar whose trailing content comes from
                    // PromotionLambdas.titleBarContent. Apart from the title and content source,
                    // it matches kinds 0, 2, 4 and 5.
                    TitleBars.TitleBar("推广大使计划", false, PromotionLambdas.titleBarContent, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2077341209, intValue, -1, "com.evdanix.app.zalnebex.ui.vip.ComposableSingletons$VipBenefitsKt.lambda$-2077341209.<anonymous> (VipBenefits.kt:79)");
                    }
                    // Title bar with trailing content from VipBenefitsLambdas.titleBarContent. It
                    // uses false and 390 exactly as the other title bar branches do.
                    TitleBars.TitleBar("会员权益", false, VipBenefitsLambdas.titleBarContent, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(174564498, intValue, -1, "com.evdanix.app.zalnebex.ui.vip.ComposableSingletons$VipCenterKt.lambda$174564498.<anonymous> (VipCenter.kt:289)");
                    }
                    // Title bar with trailing content from VipCenterLambdas.titleBarContent. This
                    // is the last of the five title bar kinds, 0 and 2 through 5.
                    TitleBars.TitleBar("会员中心", false, VipCenterLambdas.titleBarContent, composer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(607299617, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$CommonDialogKt.lambda$607299617.<anonymous> (CommonDialog.kt:181)");
                    }
                    // Close icon without a content description, tinted with the outline color from
                    // the current theme. Like kind 1, it reads the color scheme through
                    // MaterialTheme with the composer, so it needs a theme in scope.
                    IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Outlined.INSTANCE), null, null, ColorSchemes.getOutline_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-185143502, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditFolderDialogKt.lambda$-185143502.<anonymous> (EditFolderDialog.kt:97)");
                    }
                    // Plain label text with every optional argument left at its default value. The
                    // flags 6, 0 and 262142 match the other default-styled labels, so copying this
                    // call for a new label keeps the same defaults.
                    TextKt.Text_Nvy7gAk("分类名称", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1493798355, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditFolderDialogKt.lambda$1493798355.<anonymous> (EditFolderDialog.kt:101)");
                    }
                    // Cancel icon passing 0L as the color with last flag 12. The theme-tinted
                    // icons in kinds 1 and 6 pass a real color with last flag 4 instead. Keep the
                    // color argument and that flag matched to one of these two forms when editing.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1076360731, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditFolderDialogKt.lambda$1076360731.<anonymous> (EditFolderDialog.kt:109)");
                    }
                    // Another default-styled label. It differs from kind 7 only in its text and
                    // trace key.
                    TextKt.Text_Nvy7gAk("分类图标", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2041923548, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditFolderDialogKt.lambda$2041923548.<anonymous> (EditFolderDialog.kt:110)");
                    }
                    // Placeholder-style label whose text is identical to kind 16. The two bodies
                    // are independent, so changing one does not change the other.
                    TextKt.Text_Nvy7gAk("请选择", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(350848732, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditScriptDialogKt.lambda$350848732.<anonymous> (EditScriptDialog.kt:118)");
                    }
                    // Label text identical to kind 18. Like kinds 10 and 16, the duplicate strings
                    // are separate literals and must be edited in both places to stay consistent.
                    TextKt.Text_Nvy7gAk("脚本名称", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-9255171, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditScriptDialogKt.lambda$-9255171.<anonymous> (EditScriptDialog.kt:122)");
                    }
                    // Same cancel icon call as kinds 8, 14, 19, 21 and 24, with color 0L and flags
                    // 48 and 12. Only the trace key tells these branches apart.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1003545787, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditScriptDialogKt.lambda$-1003545787.<anonymous> (EditScriptDialog.kt:130)");
                    }
                    // Default-styled label. It is drawn exactly like kinds 7, 9 and 11.
                    TextKt.Text_Nvy7gAk("脚本描述", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(828954406, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditScriptDialogKt.lambda$828954406.<anonymous> (EditScriptDialog.kt:133)");
                    }
                    // Cancel icon again, identical in arguments to kind 12. Both exist as separate
                    // kinds, so each instance draws its own copy.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-497387866, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditScriptDialogKt.lambda$-497387866.<anonymous> (EditScriptDialog.kt:144)");
                    }
                    // Default-styled label using the all-default last flag 262142.
                    TextKt.Text_Nvy7gAk("脚本分类", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-610998361, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditScriptDialogKt.lambda$-610998361.<anonymous> (EditScriptDialog.kt:142)");
                    }
                    // Same text as kind 10, drawn with default styling.
                    TextKt.Text_Nvy7gAk("请选择", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(300215051, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$EditScriptDialogKt.lambda$300215051.<anonymous> (EditScriptDialog.kt:163)");
                    }
                    // The only label besides kind 20 that sets a color. It passes the theme
                    // primary color where the plain labels pass 0L, together with last flag 262138
                    // instead of 262142. Keep those two arguments changed together.
                    TextKt.Text_Nvy7gAk("新建分类", null, ColorSchemes.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(46412833, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$ImportDialogKt.lambda$46412833.<anonymous> (ImportDialog.kt:92)");
                    }
                    // Same text and call as kind 11, kept as its own branch with its own trace
                    // key.
                    TextKt.Text_Nvy7gAk("脚本名称", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1878913026, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$ImportDialogKt.lambda$1878913026.<anonymous> (ImportDialog.kt:96)");
                    }
                    // Cancel icon matching the other 0L-color cancel branches. Nothing here reacts
                    // to a click, because the icon itself has no handler.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1621369396, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$ImportDialogKt.lambda$1621369396.<anonymous> (ImportDialog.kt:100)");
                    }
                    // Long warning text tinted with the theme error color. It uses the same
                    // argument pattern as kind 17, with a color plus last flag 262138, rather than
                    // the default-label pattern.
                    TextKt.Text_Nvy7gAk("注意：由于设备分辨率不同，相同脚本在不同设备上的表现不尽相同，可能会出现运行差异。", null, ColorSchemes.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(712279942, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$InputFieldTextKt.lambda$712279942.<anonymous> (InputFieldText.kt:123)");
                    }
                    // Cancel icon with the shared 0L color and flags 48 and 12.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-715803022, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$InviteCodeDialogKt.lambda$-715803022.<anonymous> (InviteCodeDialog.kt:30)");
                    }
                    // Short default-styled label.
                    TextKt.Text_Nvy7gAk("邀请码", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(232686707, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$InviteCodeDialogKt.lambda$232686707.<anonymous> (InviteCodeDialog.kt:31)");
                    }
                    // Displays a hint text only. Nothing in this body reads input or checks the
                    // length of any code.
                    TextKt.Text_Nvy7gAk("请输入6位邀请码", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(963138835, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$InviteCodeDialogKt.lambda$963138835.<anonymous> (InviteCodeDialog.kt:34)");
                    }
                    // Cancel icon identical to kinds 8 and 12, with color 0L and flags 48 and 12.
                    IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(850973769, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$TitleBarsKt.lambda$850973769.<anonymous> (TitleBars.kt:68)");
                    }
                    // The arrow-back icon is the only icon here with a non-null content
                    // description, so accessibility services can announce it. Every other icon
                    // branch passes null.
                    IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.Outlined.INSTANCE), "返回", null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1541178623, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$TitleBarsKt.lambda$1541178623.<anonymous> (TitleBars.kt:24)");
                    }
                    // Menu icon without a content description, using the 0L-color form with flags
                    // 48 and 12.
                    IconKt.Icon_ww6aTOc(MenuKt.getMenu(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-753648419, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$TitleBarsKt.lambda$-753648419.<anonymous> (TitleBars.kt:23)");
                    }
                    // On the first run, rememberedValue returns the composer's Empty marker, which
                    // the check below detects. On later recompositions, it returns the handler
                    // stored at the same slot.
                    Object rememberedValue = composer.rememberedValue();
                    final Composer.Companion companion = Composer.Companion;
                    // Comparing against Companion.getEmpty() ensures the handler is created once
                    // per slot. Without this check, a new Function0 would be built on every
                    // recomposition and IconButton would see a changed onClick each time.
                    if (rememberedValue == companion.getEmpty()) {
                        final kotlin.jvm.functions.Function0 newValue = () -> Unit.INSTANCE; // DefaultValueProvider kind 11 did nothing (it only touched a class)
                        // Storing the lambda in the composer lets the next recomposition reuse the
                        // same instance. The local variable is also updated so this first run
                        // passes that same object.
                        composer.updateRememberedValue(newValue);
                        rememberedValue = newValue;
                    }
                    // The button receives the remembered no-op click handler and
                    // CardComposables.lambda1 as its content, with flags 1572870 and 62 passed
                    // unchanged. Tapping it runs the empty handler and returns Unit.
                    IconButtonKt.IconButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, (kotlin.jvm.functions.Function2) CardComposables.lambda1, composer, 1572870, 62);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-144282121, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$TitleBarsKt.lambda$-144282121.<anonymous> (TitleBars.kt:30)");
                    }
                    // FavoriteBorder icon in the plain 0L-color form, with no content description.
                    IconKt.Icon_ww6aTOc(FavoriteBorderKt.getFavoriteBorder(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers kind 29 and every other value without a case, including negatives. An
            // out-of-range kind therefore silently draws the MoreVert icon instead of throwing.
            default: {
                final Composer composer = (Composer) p0;final int intValue = (int) p1;

                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1538005728, intValue, -1, "com.evdanix.app.zalnebex.ui.widgets.ComposableSingletons$TitleBarsKt.lambda$1538005728.<anonymous> (TitleBars.kt:33)");
                    }
                    // MoreVert icon with color 0L and flags 48 and 12, the same shape as the other
                    // untinted icons.
                    IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }

    }


}

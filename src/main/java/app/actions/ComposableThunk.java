/*
 * Provides restart callbacks for composables that take no object, with count as the only captured
 * value. Kinds 0 and 2 to 16 call a fixed no-argument composable and return Unit; each seeds the
 * callee's changed value from count with bit 0 set, run through updateChangedFlags. Kind 1
 * forwards count and the incoming int to ReportDrawnKt.d and returns its result. Any other kind is
 * itself a composable lambda body that decides whether to skip and then draws a Text built from
 * count + 1.
 */
package app.actions;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.SplashKt;

import app.ui.compose.ComponentKt;
import app.ui.compose.HomeScreen;
import app.ui.compose.MineKt;
import app.ui.compose.ScriptScreenKt;

import app.ui.others.DialogContentViews;
import app.ui.others.DrawerSheetKt;

import app.ui.widgets.PermissionStatusKt;

import ui.editor.canvas.NodeBar;

import app.editor.canvasfloat.CanvasFloatKt;
import app.editor.canvasfloat.FloatButtonKt;
import app.editor.canvasfloat.NodeBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableThunk implements Function2 {
    /**
     * Branch selector; 0 to 16 have cases, and every other value runs the Text lambda in the
     * default branch.
     */
    public final int kind;
    /**
     * Used as the changed-flags seed for kinds 0 and 2 to 16, as a plain argument for kind 1, and
     * as a zero-based number in the default case.
     */
    public final int count;

    public ComposableThunk(int count, int kind) {
        this.kind = kind;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced so the restarted RecordTrack executes rather than skipping; for
                // example, count 4 becomes 5 before updateChangedFlags.
                ClickerTaskKt.RecordTrack(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 1:
                // The only case that returns the callee's value instead of Unit; count here is an
                // ordinary argument, not a flags seed.
                return ReportDrawnKt.d(this.count, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SplashKt.SplashWrapper(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComponentKt.BuiltinPaper(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComponentKt.ComponentWrapper(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComponentKt.GlobalPaper(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ComponentKt.ComponentItem(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // This case and the ones after it up to 16 repeat the same forced-flag pattern
                // with different composables, and none uses data besides count.
                HomeScreen.HomePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MineKt.minePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ScriptScreenKt.ScriptPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DialogContentViews.PrivacyDialogContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DrawerSheetKt.DrawerSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PermissionStatusKt.PermissionStatusPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NodeBar.nodeBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CanvasFloatKt.CanvasFloat(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FloatButtonKt.floatButton(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NodeBarKt.NodeBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Here changedArg carries real flags from the caller and decides whether the body
                // may be skipped.
                int intValue = ((Integer) changedArg).intValue();
                // Low two bits equal to 2 mean the caller reports no changes, so the first
                // argument is false and the composer may skip; for example, changed 2 gives (2 &
                // 3) != 2 as false, while changed 0 gives true and the body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace events are emitted only while a trace is recording, and start and end
                    // are paired inside the same branch so they stay balanced.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1256535223, intValue, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectColor.TextInput.<anonymous>.<anonymous>.<anonymous> (SelectColor.kt:239)");
                    }
                    // The label is built from count + 1, so index 0 shows as 1; the remaining Text
                    // arguments are nulls, zeros and false.
                    TextKt.Text_Nvy7gAk(ComposeCompat.ComposeNodeHelper.concat(this.count + 1, "颜色"), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // A skip must still close the group so the composer's slot table stays aligned
                    // with the previous composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * One floating-window class that acts as one of several overlays, chosen by the integer mode given
 * at construction: controller, dialogs, script editor, gesture recorder, marker, record-more or
 * screenshot. The constructor picks a view name and window layout params. For most modes it also
 * hands the service's lifecycle scope and one or two job objects to c0_2.u; the marker mode calls
 * getViewModel instead. The overridden Content, createViewModel, getLayoutParams and
 * getViewModelKey each switch on the same mode, so mode decides which view model is built, which
 * composable is drawn and which key is used.
 */
package ui.controller;

import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;

import com.evdanix.app.zalnebex.services.ClickerService;

import app.overlay.FloatingWindow;

import app.ui.others.ComposeLambdaDispatcher;

import ui.dialogs.DialogsKt;
import ui.dialogs.DialogsViewModel;
import ui.dialogs.ServiceStateCollector;

import app.editor.EditorKt;
import app.editor.ScriptEditorViewModel;
import app.editor.ServiceJobCoroutine;

import app.gesture.GestureRecorderViewKt;
import app.gesture.GestureViewModel;

import app.overlay2.MarkerViewModel;

import app.clicker.ui.ServiceCoroutine;

import recorder.ui.RecordMoreKt;
import recorder.ui.ClickRecordViewModel;

import app.screenshot.ScreenshotComposables;
import app.screenshot.ScreenshotViewModel;

import td.c0_2;
import td.l0_2;

public final class OverlayView extends FloatingWindow {
    /**
     * Every MODE_ constant holds 0, which is the value that Content and createViewModel treat as
     * the controller.
     */
    public static final int MODE_UNSET = 0;
    public static final int MODE_ZERO;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_RESET = 0;
    public static final int MODE_HIDDEN = 0;
    public static final int MODE_NONE = 0;
    // Selects which overlay this instance shows; anything but 1..6 is the controller.
    public final int mode;

    static {
        MODE_ZERO = 0;
    }

    /**
     * mode is assigned before the switch because the marker branch calls getViewModel, and the
     * overridden createViewModel reads mode. Each branch also sets viewName before doing anything
     * else, because getViewModelKey returns that field.
     */
    public OverlayView(ClickerService clickerService, int mode) {
        super(clickerService);
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.viewName = "DialogsView";
                // Each branch passes its own pair of booleans and int to
                // createDefaultLayoutParams, and the result becomes the value getLayoutParams
                // returns.
                this.layoutParams = createDefaultLayoutParams(this, false, false, 127);
                // SOFT_INPUT_ADJUST_PAN makes the window pan so a focused text field stays visible
                // when the soft keyboard opens.
                this.layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
                LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(clickerService);
                ae.e dispatchers = l0_2.a;
                ud.d dispatcher = yd.n.a;
                // The dialogs branch passes two ServiceStateCollector objects, numbered 0 and 1.
                // The first is given yd.n.a and a last argument of 2. The second passes null there
                // with 3, the same shape every other branch uses.
                c0_2.u(coroutineScope, dispatcher, null, new ServiceStateCollector(clickerService, this, null, 0), 2);
                LifecycleCoroutineScope coroutineScope2 = LifecycleOwnerKt.getLifecycleScope(clickerService);
                c0_2.u(coroutineScope2, null, null, new ServiceStateCollector(clickerService, this, null, 1), 3);
                return;
            }
            case 2: {
                this.viewName = "EditorView";
                this.layoutParams = createDefaultLayoutParams(this, true, true, 46);
                LifecycleCoroutineScope coroutineScope3 = LifecycleOwnerKt.getLifecycleScope(clickerService);
                // The editor passes two ServiceJobCoroutine objects, 0 and 1, each with this
                // window and the service.
                c0_2.u(coroutineScope3, null, null, new ServiceJobCoroutine(clickerService, this, null, 0), 3);
                LifecycleCoroutineScope coroutineScope4 = LifecycleOwnerKt.getLifecycleScope(clickerService);
                c0_2.u(coroutineScope4, null, null, new ServiceJobCoroutine(clickerService, this, null, 1), 3);
                return;
            }
            case 3: {
                this.viewName = "GestureView";
                this.layoutParams = createDefaultLayoutParams(this, false, false, 31);
                LifecycleCoroutineScope coroutineScope5 = LifecycleOwnerKt.getLifecycleScope(clickerService);
                // The gesture, record-more and screenshot branches each pass a single
                // ServiceCoroutine, numbered 2, 6 and 11 respectively.
                c0_2.u(coroutineScope5, null, null, new ServiceCoroutine(clickerService, this, null, 2), 3);
                return;
            }
            case 4: {
                this.viewName = "MarkerView";
                this.layoutParams = createDefaultLayoutParams(this, false, false, 127);
                // The result is discarded, so only the call's side effects matter. mode and
                // viewName are already set at this point, and createViewModel and getViewModelKey
                // read them.
                getViewModel();
                return;
            }
            case 5: {
                this.viewName = "RecordMoreView";
                this.layoutParams = createDefaultLayoutParams(this, false, false, 124);
                // Window alpha ranges from 0 (invisible) to 1 (opaque), so 0.51 leaves this
                // overlay about half see-through.
                this.layoutParams.alpha = 0.51f;
                LifecycleCoroutineScope coroutineScope6 = LifecycleOwnerKt.getLifecycleScope(clickerService);
                c0_2.u(coroutineScope6, null, null, new ServiceCoroutine(clickerService, this, null, 6), 3);
                return;
            }
            case 6: {
                this.viewName = "ScreenshotView";
                this.layoutParams = createDefaultLayoutParams(this, false, false, 31);
                LifecycleCoroutineScope coroutineScope7 = LifecycleOwnerKt.getLifecycleScope(clickerService);
                c0_2.u(coroutineScope7, null, null, new ServiceCoroutine(clickerService, this, null, 11), 3);
                return;
            }
            default: {
                // Any mode outside 1 to 6, including 0, builds the controller window and passes
                // two ServiceJob objects, numbered 0 and 1.
                this.viewName = "ControllerView";
                this.layoutParams = createDefaultLayoutParams(this, false, false, 54);
                LifecycleCoroutineScope createCoroutineScope = LifecycleOwnerKt.getLifecycleScope(clickerService);
                c0_2.u(createCoroutineScope, null, null, new ServiceJob(clickerService, this, null, 0), 3);
                LifecycleCoroutineScope createCoroutineScope2 = LifecycleOwnerKt.getLifecycleScope(clickerService);
                c0_2.u(createCoroutineScope2, null, null, new ServiceJob(clickerService, this, null, 1), 3);
                return;
            }
        }
    }

    /**
     * Assigned exactly once per constructor branch, and returned by getViewModelKey, so each
     * overlay kind has its own key string.
     */
    public final String viewName;
    /**
     * Set in the constructor and returned unchanged by getLayoutParams; it is public and
     * non-final, so other code may replace it.
     */
    public WindowManager.LayoutParams layoutParams;


    @Override
    public final void Content(Composer composer, int i) {
        switch (this.mode) {
            case 0: {
                final Composer composerStartRestartGroup = composer.startRestartGroup(2132306672);
                int $changed$iv = i;
                // Bits 2 and 3 (mask 6) describe the receiver. When the caller leaves them 0,
                // changedInstance compares this with the last composition and records 4 (changed)
                // or 2 (same). Example: i=0 with an unchanged receiver gives 2, and (2&3)==2 lets
                // the group skip. i=1 gives 1|2=3, and (3&3)!=2, so the body runs.
                if ((i & 6) == 0) {
                    $changed$iv |= composerStartRestartGroup.changedInstance(this) ? 4 : 2;
                }
                // The first argument is false only when the low bits are exactly 2, meaning known
                // same and not forced. shouldExecute can still run the body when the composer is
                // not skipping, such as on first composition.
                if (composerStartRestartGroup.shouldExecute(($changed$iv & 3) != 2, $changed$iv & 1)) {
                    // Trace start and end must pair, so both are guarded by the same
                    // isTraceInProgress check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2132306672, $changed$iv, -1, "com.evdanix.app.zalnebex.services.ui.controller.ControllerView.Content (ControllerView.kt:45)");
                    }
                    // The cast holds because createViewModel returns a ControllerViewModel for
                    // mode 0; changing one switch without the other would throw a
                    // ClassCastException here.
                    ControllerUiKt.ControllerScreen((ControllerViewModel) getViewModel(), composerStartRestartGroup, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps whatever this group emitted in the previous composition.
                    composerStartRestartGroup.skipToGroupEnd();
                }
                // endRestartGroup returns null when the group read no state that can invalidate
                // it. Otherwise a ComposeLambdaDispatcher built from this and the original i
                // becomes the scope's restart block.
                final ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
                if (scopeUpdateScopeEndRestartGroup != null) {
                    final int i2 = i;
                    scopeUpdateScopeEndRestartGroup.updateScope(new ComposeLambdaDispatcher(this, i2, 15));
                    break;
                }
                break;
            }
            case 1: {
                // Same pattern as the controller case, under the dialogs group key.
                final Composer composerStartRestartGroup2 = composer.startRestartGroup(-1605842189);
                int $changed$iv2 = i;
                if ((i & 6) == 0) {
                    $changed$iv2 |= composerStartRestartGroup2.changedInstance(this) ? 4 : 2;
                }
                if (composerStartRestartGroup2.shouldExecute(($changed$iv2 & 3) != 2, $changed$iv2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1605842189, $changed$iv2, -1, "com.evdanix.app.zalnebex.services.ui.dialogs.DialogsView.Content (DialogsView.kt:22)");
                    }
                    // createViewModel returns a DialogsViewModel for mode 1, which matches this
                    // cast.
                    DialogsKt.showDialogs((DialogsViewModel) getViewModel(), composerStartRestartGroup2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerStartRestartGroup2.skipToGroupEnd();
                }
                final ScopeUpdateScope scopeUpdateScopeEndRestartGroup2 = composerStartRestartGroup2.endRestartGroup();
                if (scopeUpdateScopeEndRestartGroup2 != null) {
                    final int i3 = i;
                    scopeUpdateScopeEndRestartGroup2.updateScope(new ComposeLambdaDispatcher(this, i3, 17));
                    break;
                }
                break;
            }
            case 2: {
                // Same run-or-skip pattern, under the editor group key.
                final Composer composerStartRestartGroup3 = composer.startRestartGroup(-1474392417);
                int $changed$iv3 = i;
                if ((i & 6) == 0) {
                    $changed$iv3 |= composerStartRestartGroup3.changedInstance(this) ? 4 : 2;
                }
                if (composerStartRestartGroup3.shouldExecute(($changed$iv3 & 3) != 2, $changed$iv3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1474392417, $changed$iv3, -1, "com.evdanix.app.zalnebex.services.ui.editor.EditorView.Content (EditorView.kt:55)");
                    }
                    // createViewModel returns a ScriptEditorViewModel for mode 2, which matches
                    // this cast.
                    EditorKt.Editor((ScriptEditorViewModel) getViewModel(), composerStartRestartGroup3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerStartRestartGroup3.skipToGroupEnd();
                }
                final ScopeUpdateScope scopeUpdateScopeEndRestartGroup3 = composerStartRestartGroup3.endRestartGroup();
                if (scopeUpdateScopeEndRestartGroup3 != null) {
                    final int i4 = i;
                    scopeUpdateScopeEndRestartGroup3.updateScope(new ComposeLambdaDispatcher(this, i4, 18));
                    break;
                }
                break;
            }
            case 3: {
                // Same run-or-skip pattern, under the gesture group key.
                final Composer composerStartRestartGroup8 = composer.startRestartGroup(324662609);
                int $changed$iv9 = i;
                if ((i & 6) == 0) {
                    $changed$iv9 |= composerStartRestartGroup8.changedInstance(this) ? 4 : 2;
                }
                if (composerStartRestartGroup8.shouldExecute(($changed$iv9 & 3) != 2, $changed$iv9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(324662609, $changed$iv9, -1, "com.evdanix.app.zalnebex.services.ui.gesture.GestureView.Content (GestureView.kt:25)");
                    }
                    // createViewModel returns a GestureViewModel for mode 3, which matches this
                    // cast.
                    GestureRecorderViewKt.GestureRecorderView((GestureViewModel) getViewModel(), composerStartRestartGroup8, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerStartRestartGroup8.skipToGroupEnd();
                }
                final ScopeUpdateScope scopeUpdateScopeEndRestartGroup4 = composerStartRestartGroup8.endRestartGroup();
                if (scopeUpdateScopeEndRestartGroup4 != null) {
                    final int i5 = i;
                    scopeUpdateScopeEndRestartGroup4.updateScope(new ComposeLambdaDispatcher(this, i5, 22));
                    break;
                }
                break;
            }
            case 4: {
                final Composer composerStartRestartGroup9 = composer.startRestartGroup(1065780935);
                // There is no receiver check here: only bit 0 of i is kept, so parametersChanged
                // is true only when i is odd. For example, i=1 runs the body and i=2 may skip it.
                int $changed$iv10 = i & 1;
                if (composerStartRestartGroup9.shouldExecute($changed$iv10 != 0, $changed$iv10)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Nothing is emitted between the trace calls, so running this group draws
                        // no content.
                        ComposerKt.traceEventStart(1065780935, i, -1, "com.evdanix.app.zalnebex.services.ui.markers.MarkerView.Content (MarkerView.kt:42)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerStartRestartGroup9.skipToGroupEnd();
                }
                final ScopeUpdateScope scopeUpdateScopeEndRestartGroup5 = composerStartRestartGroup9.endRestartGroup();
                // Registered the same way as in the other cases, even though the body is empty.
                if (scopeUpdateScopeEndRestartGroup5 != null) {
                    final int i6 = i;
                    scopeUpdateScopeEndRestartGroup5.updateScope(new ComposeLambdaDispatcher(this, i6, 24));
                    break;
                }
                break;
            }
            case 5: {
                // Same run-or-skip pattern, under the record-more group key.
                final Composer composerStartRestartGroup7 = composer.startRestartGroup(-1786071835);
                int $changed$iv8 = i;
                if ((i & 6) == 0) {
                    $changed$iv8 |= composerStartRestartGroup7.changedInstance(this) ? 4 : 2;
                }
                if (composerStartRestartGroup7.shouldExecute(($changed$iv8 & 3) != 2, $changed$iv8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1786071835, $changed$iv8, -1, "com.evdanix.app.zalnebex.services.ui.record_more.RecordMoreView.Content (RecordMoreView.kt:15)");
                    }
                    // createViewModel returns a ClickRecordViewModel for mode 5, which matches
                    // this cast; this call passes 8 as its changed flags where the other cases
                    // pass 0.
                    RecordMoreKt.RecordMoreContent((ClickRecordViewModel) getViewModel(), composerStartRestartGroup7, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerStartRestartGroup7.skipToGroupEnd();
                }
                final ScopeUpdateScope scopeUpdateScopeEndRestartGroup6 = composerStartRestartGroup7.endRestartGroup();
                if (scopeUpdateScopeEndRestartGroup6 != null) {
                    final int i7 = i;
                    scopeUpdateScopeEndRestartGroup6.updateScope(new ComposeLambdaDispatcher(this, i7, 28));
                    break;
                }
                break;
            }
            default: {
                // Every mode not matched above, 6 among them, draws the screenshot composable
                // under its own group key.
                final Composer composerStartRestartGroup4 = composer.startRestartGroup(-1234045658);
                int $changed$iv4 = i;
                if ((i & 6) == 0) {
                    $changed$iv4 |= composerStartRestartGroup4.changedInstance(this) ? 4 : 2;
                }
                if (composerStartRestartGroup4.shouldExecute(($changed$iv4 & 3) != 2, $changed$iv4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1234045658, $changed$iv4, -1, "com.evdanix.app.zalnebex.services.ui.screenshot.ScreenshotView.Content (ScreenshotView.kt:24)");
                    }
                    // createViewModel also falls to its default for these modes and returns a
                    // ScreenshotViewModel, which matches this cast.
                    ScreenshotComposables.screenshot((ScreenshotViewModel) getViewModel(), composerStartRestartGroup4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composerStartRestartGroup4.skipToGroupEnd();
                }
                final ScopeUpdateScope scopeUpdateScopeEndRestartGroup7 = composerStartRestartGroup4.endRestartGroup();
                if (scopeUpdateScopeEndRestartGroup7 != null) {
                    final int i8 = i;
                    scopeUpdateScopeEndRestartGroup7.updateScope(new ComposeLambdaDispatcher(this, i8, 29));
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final ViewModel createViewModel() {
        switch (this.mode) {
            case 0: {
                return new ControllerViewModel(this);
            }
            case 1: {
                return new DialogsViewModel(this);
            }
            case 2: {
                return new app.editor.ScriptEditorViewModel(this);
            }
            case 3: {
                return new GestureViewModel(this);
            }
            case 4: {
                return new app.overlay2.MarkerViewModel(this);
            }
            case 5: {
                return new ClickRecordViewModel(this);
            }
            default: {
                return new app.screenshot.ScreenshotViewModel(this);
            }
        }
    }

    @Override
    public final WindowManager.LayoutParams getLayoutParams() {
        switch (this.mode) {
            case 0: {
                return this.layoutParams;
            }
            case 1: {
                return this.layoutParams;
            }
            case 2: {
                return this.layoutParams;
            }
            case 3: {
                return this.layoutParams;
            }
            case 4: {
                return this.layoutParams;
            }
            case 5: {
                return this.layoutParams;
            }
            default: {
                return this.layoutParams;
            }
        }
    }

    @Override
    public final String getViewModelKey() {
        switch (this.mode) {
            case 0: {
                return this.viewName;
            }
            case 1: {
                return this.viewName;
            }
            case 2: {
                return this.viewName;
            }
            case 3: {
                return this.viewName;
            }
            case 4: {
                return this.viewName;
            }
            case 5: {
                return this.viewName;
            }
            default: {
                return this.viewName;
            }
        }
    }

}

/*
 * Runs one of nine short coroutine bodies chosen by caseIndex, each acting on a target object held
 * since construction: a login, settings, click-rate, import-dialog, script-editor, gesture or
 * clicker model. The coroutine machinery calls create to get a fresh worker with the same target
 * and index, and invokeSuspend then runs the body. invoke does both in one step, with kotlin.Unit
 * as the input. No body suspends; each works straight through and returns kotlin.Unit. The
 * exception is index 1, which throws IllegalStateException when run.
 */
package app.login;

import android.animation.ValueAnimator;

import androidx.compose.runtime.MutableState;

import app.clicker.control.ClickerViewModel;
import app.editor.FlowNode;
import app.editor.ScriptEditorViewModel;
import app.gesture.GestureViewModel;
import app.math.CommonUtils;
import app.publish2.DialogController;
import app.publish2.TaskUtils;
import app.ui.others.AnimationUpdateListener;
import app.ui.others.ClickRateViewModel;
import app.ui.widgets.ImportDialog;
import app.ui.widgets.ImportScriptTask;

import com.evdanix.app.zalnebex.data.model.PermissionStatus;


import java.io.IOException;

import kotlin.jvm.functions.Function2;

import okio.Okio;

import settings.PermissionState;
import settings.SettingsViewModel;

import app.compat.Coroutines;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendWorker extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body. Values 0 to 7 pick their own branches, and every other value takes the
     * default branch, which create records as 8.
     */
    public final int caseIndex;
    /**
     * Input shared by the bodies; its runtime type must match what create casts it to for this
     * index, or create throws ClassCastException.
     */
    public final Object target;

    public SuspendWorker(Object obj, kotlin.coroutines.Continuation continuation, int caseIndex) {
        // Arity 2 matches the two arguments invoke receives: the incoming value and the
        // continuation.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.target = obj;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new SuspendWorker((LoginViewModel) this.target, continuation, 0);
            case 1:
                return new SuspendWorker(this.target, continuation, 1);
            case 2:
                return new SuspendWorker((ClickRateViewModel) this.target, continuation, 2);
            case 3:
                return new SuspendWorker((SettingsViewModel) this.target, continuation, 3);
            case 4:
                return new SuspendWorker((ImportDialog) this.target, continuation, 4);
            case 5:
                return new SuspendWorker((ui.controller.ScriptEditorViewModel) this.target, continuation, 5);
            case 6:
                return new SuspendWorker((ScriptEditorViewModel) this.target, continuation, 6);
            case 7:
                return new SuspendWorker((GestureViewModel) this.target, continuation, 7);
            // Any index outside 0 to 7 lands here, and the copy is stamped 8, so an index of 9
            // becomes 8 after create.
            default:
                return new SuspendWorker((ClickerViewModel) this.target, continuation, 8);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                SuspendWorker worker = (SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                worker.invokeSuspend(unit);
                return unit;
            case 1:
                // Returns invokeSuspend's result directly, but that body throws before returning
                // anything.
                return ((SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 2:
                SuspendWorker worker2 = (SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                worker2.invokeSuspend(unit2);
                return unit2;
            case 3:
                // Index 3 expects a PermissionStatus as its first argument rather than a
                // CoroutineScope; the value itself is never read, because create ignores it.
                SuspendWorker worker3 = (SuspendWorker) create((PermissionStatus) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                worker3.invokeSuspend(unit3);
                return unit3;
            case 4:
                SuspendWorker worker4 = (SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit4 = kotlin.Unit.INSTANCE;
                worker4.invokeSuspend(unit4);
                return unit4;
            case 5:
                SuspendWorker worker5 = (SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit5 = kotlin.Unit.INSTANCE;
                worker5.invokeSuspend(unit5);
                return unit5;
            case 6:
                SuspendWorker worker6 = (SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit6 = kotlin.Unit.INSTANCE;
                worker6.invokeSuspend(unit6);
                return unit6;
            case 7:
                SuspendWorker worker7 = (SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit7 = kotlin.Unit.INSTANCE;
                worker7.invokeSuspend(unit7);
                return unit7;
            default:
                SuspendWorker worker8 = (SuspendWorker) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit8 = kotlin.Unit.INSTANCE;
                worker8.invokeSuspend(unit8);
                return unit8;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int index = this.caseIndex;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int rewriteFlag = 0;
        switch (index) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                // Acts only when no user is stored and busyState is true; for example, userState
                // null with busyState false leaves everything untouched.
                if (loginViewModel.userState.getValue() == null && ((Boolean) TaskUtils.busyState.getValue()).booleanValue()) {
                    DialogController dialogController = loginViewModel.dialogRepository;
                    // Clears every queued dialog first, whether or not the notice below is then
                    // shown.
                    dialogController.dialogs.clear();
                    // The notice and the busy reset happen only when accessibility is not enabled;
                    // with it enabled, the queue is left empty and busyState stays true.
                    if (!((PermissionStatus) loginViewModel.statusRepository.permissionStatus.getValue()).isAccessibilityEnabled()) {
                        DialogController.showDialog(dialogController, "\u767b\u51fa\u63d0\u9192", "\u68c0\u6d4b\u5230\u60a8\u7684\u8d26\u53f7\u5728\u5176\u4ed6\u8bbe\u5907\u4e0a\u767b\u5f55\uff0c\u60a8\u5df2\u88ab\u8feb\u4e0b\u7ebf\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u3002", null, null, false, new androidx.navigation.internal.NavSwitchLambda(25), 52);
                        MutableStateFlow stateFlow = TaskUtils.busyState;
                        // Retry until the busy flag has been swapped to false
                        Object value;
                        do {
                            value = stateFlow.getValue();
                            ((Boolean) value).getClass();
                        } while (!stateFlow.compareAndSet(value, Boolean.FALSE));
                    }
                }
                return unit;
            case 1:
                // Kind 1 was an R8-merged copy of okhttp DiskLruCache's cleanup task (library code);
                // nothing constructs it with kind 1.
                throw new IllegalStateException();
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ClickRateViewModel clickRateViewModel = (ClickRateViewModel) this.target;
                clickRateViewModel.getClass();
                ValueAnimator animator = ValueAnimator.ofInt(1, Integer.MAX_VALUE);
                // A repeat count of -1 equals ValueAnimator.INFINITE, so the 1 to
                // Integer.MAX_VALUE run restarts without end until something cancels it.
                animator.setRepeatCount(-1);
                animator.addUpdateListener(new AnimationUpdateListener(clickRateViewModel, 0));
                // The animator is started before setAnimator stores it on the view model.
                animator.start();
                clickRateViewModel.setAnimator(animator);
                return unit;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                MutableState mutableState = settingsViewModel.uiState;
                PermissionState permissionState = (PermissionState) mutableState.getValue();
                kotlinx.coroutines.flow.StateFlow stateFlow2 = settingsViewModel.clickerStatusFlow;
                // Builds a copy of the current state that takes its accessibility, record-service
                // and OCR flags from the latest PermissionStatus; the other fixed arguments, four
                // false values and 60, go to PermissionState.copy as given.
                mutableState.setValue(PermissionState.copy(permissionState, ((PermissionStatus) stateFlow2.getValue()).isAccessibilityEnabled(), ((PermissionStatus) stateFlow2.getValue()).isRecordServiceEnabled(), false, false, false, false, ((PermissionStatus) stateFlow2.getValue()).isOcrDownloaded(), 60));
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ImportDialog importDialog = (ImportDialog) this.target;
                String str = importDialog.shareCode;
                // isBlank is true for an empty or whitespace-only code, so a code of two spaces
                // launches nothing and the body still returns Unit.
                if (!kotlin.text.StringsKt.isBlank(str)) {
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // Builds a new scope on Dispatchers.IO for ImportScriptTask, which receives
                    // the dialog and the non-blank code.
                    Coroutines.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new ImportScriptTask(importDialog, str, null), 3);
                }
                return unit;
            // Index 5 targets the ui.controller ScriptEditorViewModel, not the app.editor one used
            // by index 6, and only asks its controllerRepo to refresh.
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ((ui.controller.ScriptEditorViewModel) this.target).controllerRepo.refresh();
                return unit;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ScriptEditorViewModel scriptEditorViewModel = (ScriptEditorViewModel) this.target;
                FlowNode currentNode = scriptEditorViewModel.getCurrentNode();
                // A missing current node counts as 0 nodes. The warning needs strictly more than
                // 1000, so exactly 1000 nodes shows nothing.
                if ((currentNode != null ? currentNode.countNodes() : 0) > 1000) {
                    scriptEditorViewModel.showNodeLimitWarning();
                }
                return unit;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                GestureViewModel gestureViewModel = (GestureViewModel) this.target;
                // Resets the gesture state: nextKey goes back to -1, stopped is cleared and every
                // stroke is removed.
                gestureViewModel.nextKey = -1;
                gestureViewModel.stopped = false;
                gestureViewModel.strokes.clear();
                return unit;
            // Every index outside 0 to 7 refreshes the clicker view model's taskRepo.
            default:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ((ClickerViewModel) this.target).taskRepo.refresh();
                return unit;
        }
    }
}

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

import cache.f_2;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

import okio.Okio;

import settings.PermissionState;
import settings.SettingsViewModel;

import td.c0_2;
import td.l0_2;

import wd.b1_2;
import wd.m0_2;

/**
 * One coroutine body shared by nine tasks. caseIndex picks the task and target is the object it
 * works on. Any index above 7 runs the last case.
 */
public final class SuspendWorker extends na.i implements Function2 {
    public final int caseIndex;
    public final Object target;

    public SuspendWorker(Object obj, la.c continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.target = obj;
    }

    @Override
    public final la.c create(Object obj, la.c continuation) {
        // The copy must keep the same caseIndex. Otherwise it would run another task and cast
        // target to the wrong type.
        switch (this.caseIndex) {
            case 0:
                return new SuspendWorker((LoginViewModel) this.target, continuation, 0);
            case 1:
                return new SuspendWorker((f_2) this.target, continuation, 1);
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
            default:
                return new SuspendWorker((ClickerViewModel) this.target, continuation, 8);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy and runs it at once. Only case 1 hands back
        // invokeSuspend's result; every other case returns the unit value.
        switch (this.caseIndex) {
            case 0:
                SuspendWorker worker = (SuspendWorker) create((td.a0_2) obj, (la.c) obj2);
                ha.a0_2 unit = ha.a0_2.a;
                worker.invokeSuspend(unit);
                return unit;
            case 1:
                return ((SuspendWorker) create((td.a0_2) obj, (la.c) obj2)).invokeSuspend(ha.a0_2.a);
            case 2:
                SuspendWorker worker2 = (SuspendWorker) create((td.a0_2) obj, (la.c) obj2);
                ha.a0_2 unit2 = ha.a0_2.a;
                worker2.invokeSuspend(unit2);
                return unit2;
            case 3:
                SuspendWorker worker3 = (SuspendWorker) create((PermissionStatus) obj, (la.c) obj2);
                ha.a0_2 unit3 = ha.a0_2.a;
                worker3.invokeSuspend(unit3);
                return unit3;
            case 4:
                SuspendWorker worker4 = (SuspendWorker) create((td.a0_2) obj, (la.c) obj2);
                ha.a0_2 unit4 = ha.a0_2.a;
                worker4.invokeSuspend(unit4);
                return unit4;
            case 5:
                SuspendWorker worker5 = (SuspendWorker) create((td.a0_2) obj, (la.c) obj2);
                ha.a0_2 unit5 = ha.a0_2.a;
                worker5.invokeSuspend(unit5);
                return unit5;
            case 6:
                SuspendWorker worker6 = (SuspendWorker) create((td.a0_2) obj, (la.c) obj2);
                ha.a0_2 unit6 = ha.a0_2.a;
                worker6.invokeSuspend(unit6);
                return unit6;
            case 7:
                SuspendWorker worker7 = (SuspendWorker) create((td.a0_2) obj, (la.c) obj2);
                ha.a0_2 unit7 = ha.a0_2.a;
                worker7.invokeSuspend(unit7);
                return unit7;
            default:
                SuspendWorker worker8 = (SuspendWorker) create((td.a0_2) obj, (la.c) obj2);
                ha.a0_2 unit8 = ha.a0_2.a;
                worker8.invokeSuspend(unit8);
                return unit8;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int index = this.caseIndex;
        ha.a0_2 unit = ha.a0_2.a;
        // Only case 1 sets this.
        int rewriteFlag = 0;
        switch (index) {
            case 0:
                ma.a_2 coroutineSingletons = ma.a_2.COROUTINE_SUSPENDED;
                // Every case first rethrows a failed resume value, before touching target.
                CommonUtils.throwOnFailure(obj);
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                // Acts only when no user value is held and the busy flag is true.
                if (loginViewModel.userState.a.getValue() == null && ((Boolean) TaskUtils.busyState.getValue()).booleanValue()) {
                    DialogController dialogController = loginViewModel.dialogRepository;
                    // Pending dialogs are dropped even when accessibility is on and no new dialog
                    // follows.
                    dialogController.dialogs.clear();
                    if (!((PermissionStatus) loginViewModel.statusRepository.permissionStatus.a.getValue()).isAccessibilityEnabled()) {
                        DialogController.showDialog(dialogController, "\u767b\u51fa\u63d0\u9192", "\u68c0\u6d4b\u5230\u60a8\u7684\u8d26\u53f7\u5728\u5176\u4ed6\u8bbe\u5907\u4e0a\u767b\u5f55\uff0c\u60a8\u5df2\u88ab\u8feb\u4e0b\u7ebf\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u3002", null, null, false, new androidx.navigation.internal.a_2(25), 52);
                        b1_2 stateFlow = TaskUtils.busyState;
                        // Retry until the busy flag has been swapped to false
                        Object value;
                        do {
                            value = stateFlow.getValue();
                            ((Boolean) value).getClass();
                        } while (!stateFlow.h(value, Boolean.FALSE));
                    }
                }
                return unit;
            case 1:
                ma.a_2 coroutineSingletons2 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                f_2 cache = (f_2) this.target;
                // All reads and writes of the cache below happen while holding its lock.
                synchronized (cache) {
                    // Runs only while l is true and m is false.
                    if (cache.l && !cache.m) {
                        try {
                            // lets the compiler accept the IOException handler
                            if (false) {
                                throw (IOException) null;
                            }
                            cache.o();
                        } catch (IOException e) {
                            // A failure in o() is recorded in n and does not stop the q() step
                            // below.
                            cache.n = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // q() runs only when i is 2000 or more. At 1999 the step is skipped.
                            if (cache.i >= 2000) {
                                rewriteFlag = 1;
                            }
                            if (rewriteFlag != 0) {
                                cache.q();
                            }
                        } catch (IOException e2) {
                            // If q() throws, o is set and j becomes a buffered sink over Okio's
                            // blackhole, so later writes are discarded.
                            cache.o = true;
                            cache.j = Okio.buffer(Okio.blackhole());
                        }
                    }
                }
                return unit;
            case 2:
                ma.a_2 coroutineSingletons3 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ClickRateViewModel clickRateViewModel = (ClickRateViewModel) this.target;
                clickRateViewModel.getClass();
                ValueAnimator animator = ValueAnimator.ofInt(1, Integer.MAX_VALUE);
                // A repeat count of -1 is ValueAnimator.INFINITE, so the animator never stops by
                // itself.
                animator.setRepeatCount(-1);
                animator.addUpdateListener(new AnimationUpdateListener(clickRateViewModel, 0));
                animator.start();
                // The reference is kept so the endlessly repeating animator can be reached later.
                clickRateViewModel.animator = animator;
                return unit;
            case 3:
                ma.a_2 coroutineSingletons4 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                MutableState mutableState = settingsViewModel.uiState;
                PermissionState permissionState = (PermissionState) mutableState.getValue();
                m0_2 stateFlow2 = settingsViewModel.clickerStatusFlow;
                // Only the accessibility, record-service and OCR values come from the current
                // permission status. The remaining arguments are fixed here.
                mutableState.setValue(PermissionState.copy(permissionState, ((PermissionStatus) stateFlow2.a.getValue()).isAccessibilityEnabled(), ((PermissionStatus) stateFlow2.a.getValue()).isRecordServiceEnabled(), false, false, false, false, ((PermissionStatus) stateFlow2.a.getValue()).isOcrDownloaded(), 60));
                return unit;
            case 4:
                ma.a_2 coroutineSingletons5 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ImportDialog importDialog = (ImportDialog) this.target;
                String str = importDialog.shareCode;
                // The import task is launched only when qd.p.f0 returns false for the share code.
                // Otherwise nothing happens.
                if (!qd.p.f0(str)) {
                    ae.e dispatcher = l0_2.a;
                    c0_2.u(c0_2.b(ae.d.a), null, null, new ImportScriptTask(importDialog, str, null), 3);
                }
                return unit;
            case 5:
                ma.a_2 coroutineSingletons6 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ((ui.controller.ScriptEditorViewModel) this.target).controllerRepo.refresh();
                return unit;
            case 6:
                ma.a_2 coroutineSingletons7 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ScriptEditorViewModel scriptEditorViewModel = (ScriptEditorViewModel) this.target;
                FlowNode currentNode = scriptEditorViewModel.getCurrentNode();
                // A null current node counts as zero nodes. The warning needs more than 1000, so
                // exactly 1000 gives none.
                if ((currentNode != null ? currentNode.countNodes() : 0) > 1000) {
                    scriptEditorViewModel.showNodeLimitWarning();
                }
                return unit;
            case 7:
                ma.a_2 coroutineSingletons8 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                GestureViewModel gestureViewModel = (GestureViewModel) this.target;
                // Resets all three together, so no key or stroke carries over into the next
                // gesture.
                gestureViewModel.nextKey = -1;
                gestureViewModel.stopped = false;
                gestureViewModel.strokes.clear();
                return unit;
            default:
                ma.a_2 coroutineSingletons9 = ma.a_2.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                ((ClickerViewModel) this.target).taskRepo.refresh();
                return unit;
        }
    }
}

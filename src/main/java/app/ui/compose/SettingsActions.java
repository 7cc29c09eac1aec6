/*
 * Triggers view model actions by kind: kind 0 runs an AppActionLambda through
 * dialogRepo.runWithLoading with a checking-for-updates message, kind 1 shows a logout
 * confirmation dialog, and any other kind launches a TaskActionsLambda coroutine. Each branch
 * returns Unit as soon as its work is handed off.
 */
package app.ui.compose;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import app.login.AppActionLambda;
import app.publish2.DialogController;
import app.actions.TaskActionsLambda;
import async.CoroutineLauncher;

import core.Unit;

public final class SettingsActions implements Function0 {
    public final int kind;
    public final UserInfoViewModel viewModel;

    public SettingsActions(UserInfoViewModel userInfoViewModel, int i) {
        this.kind = i;
        this.viewModel = userInfoViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserInfoViewModel userInfoViewModel = this.viewModel;
                userInfoViewModel.dialogRepo.runWithLoading(ViewModelKt.getViewModelScope(userInfoViewModel), "检查更新中...", new AppActionLambda(userInfoViewModel, null, 1));
                break;
            case 1:
                UserInfoViewModel userInfoViewModel2 = this.viewModel;
                // The dialog only asks for confirmation; any follow-up is left to the
                // ScreenEventHandler passed as its handler.
                DialogController.showDialog(userInfoViewModel2.dialogRepo, "温馨提示", "您确认要退出当前登录账号吗?", null, null, false, new ScreenEventHandler(userInfoViewModel2, 0), 252);
                break;
            default:
                UserInfoViewModel userInfoViewModel3 = this.viewModel;
                // Launched in viewModelScope, so the task is cancelled if the view model is
                // cleared before it finishes.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(userInfoViewModel3), null, null, new TaskActionsLambda(userInfoViewModel3, true, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}

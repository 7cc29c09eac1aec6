/*
 * Acts on a view model and an activity: kind 0 asks the view model to copy the user id using the
 * activity, and any other kind opens a rating request dialog through the view model's dialog
 * repository.
 */
package app.ui.compose;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import app.publish2.DialogController;

import core.Unit;

public final class RateAppAction implements Function0 {
    public final int kind;
    public final UserInfoViewModel viewModel;
    public final Activity activity;

    public RateAppAction(UserInfoViewModel userInfoViewModel, Activity activity, int i) {
        this.kind = i;
        this.viewModel = userInfoViewModel;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.copyUserId(this.activity);
                break;
            default:
                UserInfoViewModel userInfoViewModel = this.viewModel;
                // The dialog gets a title, a message, a confirm label and a dismiss label; its
                // handler is a DispatchLambda built with the same activity and view model.
                DialogController.showDialog(userInfoViewModel.dialogRepo, "给个好评", "感谢您对我们产品的使用与信任！如果您觉得大力连点器好用的话，希望能在百忙之中给予我们一个五星好评🌟🌟🌟🌟🌟！您的评价对我们非常重要，感谢您的支持！", "赐予好评", "下次再说", false, new DispatchLambda(0, this.activity, userInfoViewModel), 240);
                break;
        }
        return Unit.INSTANCE;
    }
}

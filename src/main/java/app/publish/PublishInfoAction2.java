/*
 * Click handler that starts one background job in the view model's viewModelScope, so the job is
 * cancelled when the view model is cleared. Type 0 runs the PublishInfoSuspendLambda path that
 * ends in WeChatHelper.shareWebpage, and type 1 runs the path that ends in
 * AndroidUtils.shareImage. Any other type runs a SuspendTask built with 7. The click returns at
 * once without waiting for the job.
 */
package app.publish;

import androidx.lifecycle.ViewModelKt;

import app.actions.SuspendTask;
import app.coroutines.CoroutineLauncher;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PublishInfoAction2 implements Function0 {
    public final int actionType;
    public final PublishViewModel3 viewModel;
    public final PublishInfo publishInfo;

    public PublishInfoAction2(PublishViewModel3 viewModel, PublishInfo publishInfo, int actionType) {
        this.actionType = actionType;
        this.viewModel = viewModel;
        this.publishInfo = publishInfo;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0: {
                PublishViewModel3 model = viewModel;
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(model);
                PublishInfo info = publishInfo;
                // The action type is passed straight through to PublishInfoSuspendLambda. Passing
                // 0 here leads to the webpage share, and passing 1 in the next branch leads to the
                // image share.
                CoroutineLauncher.launch(viewModelScope, null, null, new PublishInfoSuspendLambda(model, info, null, 0), 3);
                break;
            }

            case 1: {
                PublishViewModel3 model = viewModel;
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(model);
                PublishInfo info = publishInfo;
                CoroutineLauncher.launch(viewModelScope, null, null, new PublishInfoSuspendLambda(model, info, null, 1), 3);
                break;
            }

            default: {
                PublishViewModel3 model = viewModel;
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(model);
                PublishInfo info = publishInfo;
                // The same view model and publication are handed to SuspendTask instead, with 7 as
                // its last argument.
                CoroutineLauncher.launch(viewModelScope, null, null, new SuspendTask(model, info, null, 7), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

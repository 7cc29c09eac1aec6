/*
 * A no-argument callback that, by kind, creates one coroutine body holding the three captured
 * strings. It passes that body, with the InviteViewModel's viewModelScope, to td.c0_2.u. Kind 0
 * uses the CouponCoroutine branch that calls WeChatHelper.shareWebpage, kind 1 the branch that
 * calls AndroidUtils.shareImage, and any other value uses a ContinuationLambda built with 10.
 */
package ui.vip;

import androidx.lifecycle.ViewModelKt;

import app.callbacks.ContinuationLambda;

import ha.Unit;

import kotlin.jvm.functions.Function0;

public final class ViewModelLauncher implements Function0 {

    public final int kind;
    public final InviteViewModel viewModel;
    public final String first;
    public final String second;
    public final String third;

    public ViewModelLauncher(
            InviteViewModel inviteViewModel,
            String string,
            String string2,
            String string3,
            int n
    ) {
        this.kind = n;
        this.viewModel = inviteViewModel;
        this.first = string;
        this.second = string2;
        this.third = string3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call builds a fresh body, so repeated calls never share one instance. Every
                // branch passes the strings in first, second, third order, a null continuation,
                // and the same trailing arguments.
                td.c0_2.u(
                        ViewModelKt.getViewModelScope(this.viewModel),
                        null,
                        null,
                        new CouponCoroutine(
                                first,
                                second,
                                third,
                                null,
                                0
                        ),
                        3
                );
                break;
            case 1:
                td.c0_2.u(
                        ViewModelKt.getViewModelScope(this.viewModel),
                        null,
                        null,
                        new CouponCoroutine(
                                first,
                                second,
                                third,
                                null,
                                1
                        ),
                        3
                );
                break;
            default:
                td.c0_2.u(
                        ViewModelKt.getViewModelScope(this.viewModel),
                        null,
                        null,
                        new ContinuationLambda(
                                first,
                                second,
                                third,
                                null,
                                10
                        ),
                        3
                );
        }
        return Unit.INSTANCE;
    }
}

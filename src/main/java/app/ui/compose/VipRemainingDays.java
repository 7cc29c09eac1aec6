/*
 * Derives VIP values from observable user state: kind 0 returns whether the current user is VIP,
 * and kind 1 returns whole days until VIP expiry or null. The state is read on each invoke, so
 * every call sees the latest user.
 */
package app.ui.compose;

import androidx.compose.runtime.State;

import com.evdanix.app.zalnebex.data.model.UserInfo;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class VipRemainingDays implements Function0 {
    public final int kind;
    public final State userState;
    public final UserInfoViewModel viewModel;

    /**
     * The two constructors differ only in parameter order: state first gives kind 0, view model
     * first gives kind 1.
     */
    public VipRemainingDays(State state, UserInfoViewModel userInfoViewModel) {
        this.kind = 0;
        this.userState = state;
        this.viewModel = userInfoViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserInfo userInfo = (UserInfo) this.userState.getValue();
                // A missing user counts as not VIP and never reaches vipRepo.
                return userInfo != null ? Boolean.valueOf(this.viewModel.vipRepo.isVip(userInfo)) : Boolean.FALSE;
            default:
                UserInfo userInfo2 = (UserInfo) this.userState.getValue();
                if (userInfo2 == null) {
                    return null;
                }
                Date vipExpiredTime = userInfo2.getVipExpiredTime();
                // The result is null when there is no user or no expiry date, and time is taken
                // from timeRepo rather than the system clock. Division truncates toward zero: 36
                // hours left gives 1, 12 hours past expiry gives 0, and 36 hours past gives -1.
                if (vipExpiredTime != null) {
                    // whole days left until the VIP expiry
                    return Long.valueOf((vipExpiredTime.getTime() - this.viewModel.timeRepo.currentTimeMillis()) / 86400000);
                }
                return null;
        }
    }

    public VipRemainingDays(UserInfoViewModel userInfoViewModel, State state) {
        this.kind = 1;
        this.viewModel = userInfoViewModel;
        this.userState = state;
    }
}

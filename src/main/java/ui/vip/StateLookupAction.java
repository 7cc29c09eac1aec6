/*
 * A no-argument callback whose result depends on mode, read from the current user in userState.
 * Mode 0 returns a Boolean from the owner's vipRepo.isVip. Any other mode returns a Long computed
 * from the user's VIP expiry date and the owner's timeRepo clock.
 */
package ui.vip;

import androidx.compose.runtime.State;

import com.evdanix.app.zalnebex.data.model.UserInfo;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class StateLookupAction implements Function0 {

    public final int mode;
    public final VipViewModel2 owner;
    public final State userState;

    public StateLookupAction(
            VipViewModel2 viewModel2,
            State state,
            int n
    ) {
        this.mode = n;
        this.owner = viewModel2;
        this.userState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                UserInfo userInfo = (UserInfo) this.userState.getValue();
                // A missing user counts as not VIP instead of failing.
                boolean bl =
                        userInfo != null
                                ? owner.vipRepo
                                .isVip(userInfo)
                                : false;
                return bl;
            }
            default: {
                // Whole days left until the VIP membership expires
                UserInfo userInfo = (UserInfo) this.userState.getValue();
                Long l = null;
                if (userInfo != null) {
                    Date date = userInfo.getVipExpiredTime();
                    if (date != null) {
                        long l1 = owner.timeRepo
                                .currentTimeMillis();
                        // Division truncates toward zero, so 1.9 days left gives 1, and an expiry
                        // 1.9 days in the past gives -1, not -2. Null is returned when the user or
                        // the expiry date is missing.
                        l = (date.getTime() - l1) / 86400000;
                    }
                }
                return l;
            }
        }
    }
}

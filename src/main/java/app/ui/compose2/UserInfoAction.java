/*
 * Zero-argument action that passes userInfo to callback, with variant deciding whether a null
 * callback is tolerated.
 */
package app.ui.compose2;

import com.evdanix.app.zalnebex.data.model.UserInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserInfoAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final UserInfo userInfo;

    public UserInfoAction(Function1 callback, UserInfo userInfo, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        UserInfo userInfo = this.userInfo;
        Function1 callback = this.callback;
        switch (i) {
            // Variant 0 calls callback directly, so a null callback throws a NullPointerException.
            case 0:
                callback.invoke(userInfo);
                break;
            // Variant 1 and every other value behave alike: a null callback is skipped and nothing
            // happens.
            case 1:
                Function1 optionalCallback = callback;
                if (optionalCallback != null) {
                    optionalCallback.invoke(userInfo);
                    break;
                }
                break;
            default:
                Function1 fallbackCallback = callback;
                if (fallbackCallback != null) {
                    fallbackCallback.invoke(userInfo);
                    break;
                }
                break;
        }
        // Returns Unit after any branch that does not throw.
        return Unit.INSTANCE;
    }
}

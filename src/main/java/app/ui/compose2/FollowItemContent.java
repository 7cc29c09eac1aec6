/*
 * Packages the arguments of one MyFavFansKt.FavFansItem call (a user, a follow record, a long, a
 * string, two callbacks and a change mask) so the item can be composed again by invoking this
 * object with a Composer and an Integer.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evdanix.app.zalnebex.data.model.Follow;
import com.evdanix.app.zalnebex.data.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FollowItemContent implements Function2 {
    public final UserInfo userInfo;
    public final Follow follow;
    public final long value;
    public final String text;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final int changed;

    public FollowItemContent(UserInfo userInfo, Follow follow, long j, String str, Function1 function1, Function1 function12, int i) {
        this.userInfo = userInfo;
        this.follow = follow;
        this.value = j;
        this.text = str;
        this.firstAction = function1;
        this.secondAction = function12;
        this.changed = i;
    }

    /**
     * Arguments are forwarded in constructor order, with the Composer taken from the first
     * parameter; OR-ing 1 into changed sets the force bit so FavFansItem runs its body rather than
     * skipping. Unit is returned because Function2 must produce a value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        MyFavFansKt.FavFansItem(this.userInfo, this.follow, this.value, this.text, this.firstAction, this.secondAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Restart callback that calls UserInfoCardKt.UserInfoCard again with the values captured at
 * construction. These are the alignment, the UserInfo, the selected and loading flags, the click
 * handler, the content slot and the saved masks.
 */
package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evdanix.app.zalnebex.data.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserInfoComposable implements Function2 {
    public final float alignment;
    public final UserInfo userInfo;
    public final boolean selected;
    public final boolean loading;
    public final Function1 onClick;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public UserInfoComposable(float f, UserInfo userInfo, boolean selected, boolean loading, Function1 function1, Function2 function2, int changed, int defaults) {
        this.alignment = f;
        this.userInfo = userInfo;
        this.selected = selected;
        this.loading = loading;
        this.onClick = function1;
        this.content = function2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // getClass() dereferences the boxed Integer so that a null fails at once, but its value is
        // not used. The lowest bit of changed is set before updateChangedFlags, while defaults is
        // forwarded as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UserInfoCardKt.UserInfoCard(this.alignment, this.userInfo, this.selected, this.loading, this.onClick, this.content, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}

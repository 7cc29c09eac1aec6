/*
 * Keeps the inputs of a MyFavFansKt.MyFavFansWrapper call (an index, a user, two FormFields and
 * three callbacks) together with a change mask, so the call can be repeated with a new Composer.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evdanix.app.zalnebex.data.model.UserInfo;

import app.util.FormFields;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileContent implements Function2 {
    public final int type;
    public final int index;
    public final UserInfo userInfo;
    public final FormFields fields;
    public final FormFields otherFields;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function1 thirdAction;
    public final int changed;

    /**
     * Argument order is index, user, both form field sets, the three callbacks, then changed and
     * type; both of the last two are ints, so swapping them compiles but changes which bits are
     * forced.
     */
    public ProfileContent(int i, UserInfo userInfo, FormFields formFields, FormFields formFields2, Function1 function1, Function1 function12, Function1 function13, int i2, int i3) {
        this.type = i3;
        this.index = i;
        this.userInfo = userInfo;
        this.fields = formFields;
        this.otherFields = formFields2;
        this.firstAction = function1;
        this.secondAction = function12;
        this.thirdAction = function13;
        this.changed = i2;
    }

    /**
     * Forwards the stored values in order, replacing the Integer argument with the stored mask
     * plus the force bit so the wrapper always executes its body.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        MyFavFansKt.MyFavFansWrapper(this.index, this.userInfo, this.fields, this.otherFields, this.firstAction, this.secondAction, this.thirdAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

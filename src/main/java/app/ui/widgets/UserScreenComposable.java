/*
 * Restart callback that calls UserInfoWidgetKt.UserWidget again with a User, its dialog, script,
 * share and invite helpers and the navigation controller. Both switch branches are identical, so
 * the variant never changes what is called. The int stored in viewState serves as the changed mask
 * for that call.
 */
package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import app.publish2.DialogController;
import app.publish2.InviteManager;
import app.publish2.ScriptRepository;
import app.publish2.ScriptShareManager;
import app.ui.user.UserInfoWidgetKt;

import com.evdanix.app.zalnebex.data.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserScreenComposable implements Function2 {
    public final int variant;
    public final User user;
    public final DialogController callbacks;
    public final ScriptRepository actions;
    public final ScriptShareManager shareManager;
    public final InviteManager repository;
    public final NavHostController navController;
    /**
     * Used only as the changed mask for UserWidget, after its low bit is set.
     */
    public final int viewState;

    /**
     * Arguments are kept in final fields, so every later call uses the objects given here.
     */
    public UserScreenComposable(User user, DialogController dialogController, ScriptRepository scriptRepository, ScriptShareManager scriptShareManager, InviteManager inviteManager, NavHostController navHostController, int viewState, int variant) {
        this.variant = variant;
        this.user = user;
        this.callbacks = dialogController;
        this.actions = scriptRepository;
        this.shareManager = scriptShareManager;
        this.repository = inviteManager;
        this.navController = navHostController;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed and dropped, so a null would throw
                // NullPointerException. ORing 1 sets the lowest bit before updateChangedFlags. The
                // mask is rebuilt on each call from the stored value, so repeated calls pass the
                // same flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.viewState | 1);
                UserInfoWidgetKt.UserWidget(this.user, this.callbacks, this.actions, this.shareManager, this.repository, this.navController, composer, updateChangedFlags);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.viewState | 1);
                UserInfoWidgetKt.UserWidget(this.user, this.callbacks, this.actions, this.shareManager, this.repository, this.navController, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

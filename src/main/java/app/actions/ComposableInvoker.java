/*
 * Acts as a restart callback that Compose calls with a Composer and a boxed changed int,
 * dispatching on kind to one of 29 composable calls made with the stored target. For every kind
 * outside 2 to 7, the stored flags rather than the incoming int become the callee's changed value:
 * bit 0 is set, the result goes through updateChangedFlags, and Unit is returned. Kinds 2 to 7
 * instead pass flags and the incoming int straight through and return whatever the callee returns.
 * The target must match the type each kind casts to, or the cast throws.
 */
package app.actions;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.evdanix.app.zalnebex.data.model.Version;

import app.ui.EntryKt;
import app.ui.MainScreen;
import app.ui.MainScreenViewModel;
import app.ui.MainViewModel;
import app.ui.SplashKt;
import app.ui.SplashViewModel;

import app.login.LoginScreen;
import app.login.LoginViewModel;
import app.login.PhoneLoginKt;
import app.login.PhoneLoginViewModel;
import app.login.ResetPasswordKt;
import app.login.ResetPasswordViewModel;

import app.ui.compose.ComponentKt;
import app.ui.compose.HomeScreen;
import app.ui.compose.HomeViewModel;
import app.ui.compose.MarketKt;
import app.ui.compose.MineKt;
import app.ui.compose.ScreenViewModel;
import app.ui.compose.ScriptScreenKt;
import app.ui.compose.ScriptViewModel;
import app.ui.compose.UserInfoViewModel;
import app.ui.compose.VersionDialogKt;
import app.ui.compose.ScriptManageViewModel;

import app.publish.MyIncomeComposables;
import app.publish.ProfitViewModel;
import app.publish.UserPublishDetailKt;
import app.publish.UserPublishDetailViewModel;

import app.ui.compose2.ExtractKt;
import app.ui.compose2.ExtractViewModel;
import app.ui.compose2.MarketViewModel;
import app.ui.compose2.MyFavKt;
import app.ui.compose2.MyPublishKt;
import app.ui.compose2.OrderKt;
import app.ui.compose2.OrderViewModel;
import app.ui.compose2.PublishViewModel;

import app.ui.others.AboutAppKt;
import app.ui.others.AboutViewModel;
import app.ui.others.ConnectUsKt;
import app.ui.others.DialogsViewModel;
import app.ui.others.AccountViewModel;
import app.ui.others.EditUserInfoKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableInvoker implements Function2 {
    /**
     * Receiver or argument for the selected call; its runtime type must match the cast used by
     * kind, for example a Version for kind 19.
     */
    public final Object target;
    /**
     * Changed-flags seed captured from the original call; for kinds 2 to 7 it is forwarded
     * unchanged as a separate argument.
     */
    public final int flags;
    /**
     * Selects the branch in invoke; values 0 to 27 have their own case, and any other value,
     * including negatives, runs EditUserInfo.
     */
    public final int kind;

    public ComposableInvoker(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg is always cast to Composer; changedArg is only unboxed in kinds 2 to 7 and
        // 19.
        switch (this.kind) {
            case 0:
                // OR-ing 1 sets the lowest changed bit, which Compose reads as a forced call, so
                // the restarted body runs instead of skipping; for example, flags 0 becomes 1
                // before updateChangedFlags normalizes it.
                ClickerTaskKtKt.ClickerTask((ClickerViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((ClickerTaskView) this.target).Content((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 7 hand the callee both the stored flags and the live changed int, and
                // invoke returns their result, not Unit.
                return InfiniteTransition.a((InfiniteTransition) this.target, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return LazySaveableStateHolderKt.c((Function3) this.target, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.target, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                return CoreTextFieldKt.j((TextFieldSelectionManager) this.target, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return TextLinkScope.m((TextLinkScope) this.target, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return DialogHostKt.b((DialogNavigator) this.target, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                // From here to the default case, each branch follows the kind 0 pattern: cast
                // target to the named view model, call the screen, return Unit.
                EntryKt.Entry((MainViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                // MainScreen.Content takes the view model as an argument, unlike kind 1, where the
                // target is the receiver.
                MainScreen.Content((MainScreenViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                SplashKt.Splash((SplashViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                LoginScreen.Login((LoginViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                ResetPasswordKt.ResetPassword((ResetPasswordViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                PhoneLoginKt.PhoneLogin((PhoneLoginViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                // ComponentScreen takes a ScriptViewModel; the parameter type, not the screen
                // name, decides which target object a caller must supply.
                ComponentKt.ComponentScreen((ScriptViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                HomeScreen.Home((HomeViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                MarketKt.Market((ScreenViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 17:
                MineKt.Mine((UserInfoViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 18:
                ScriptScreenKt.ScriptScreen((ScriptManageViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                // This is the only case that binds the target to a local before the call.
                Version version = (Version) this.target;
                ((Integer) changedArg).intValue();
                VersionDialogKt.VersionDialog(version, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 20:
                MyIncomeComposables.MyIncome((ProfitViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 21:
                UserPublishDetailKt.UserPublishDetail((UserPublishDetailViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 22:
                ExtractKt.Extract((ExtractViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 23:
                // MyFav is driven by the MarketViewModel from the compose2 package, not the
                // ScreenViewModel that Market uses in kind 16.
                MyFavKt.MyFav((MarketViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 24:
                MyPublishKt.MyPublish((PublishViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 25:
                OrderKt.Order((OrderViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 26:
                AboutAppKt.AboutApp((AboutViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 27:
                ConnectUsKt.ConnectUs((DialogsViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // Any kind not matched above lands here and needs an AccountViewModel target.
                EditUserInfoKt.EditUserInfo((AccountViewModel) this.target, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}

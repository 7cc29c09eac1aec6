/*
 * Restartable content that redraws one of two screens with the view model and ints captured at
 * construction. Type 0 calls HelpKtKt.HelpScreen, and any other value calls
 * SettingsKt2Kt.Settings.
 */
package app.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

import settings.SettingsKt2Kt;
import settings.SettingsViewModel;

public final class ScreenContentLambda implements Function2 {
    public final ViewModel $argsType;
    public final int $index;
    public final int $v;
    public final int $viewModelTypes;
    // Selects which screen invoke renders
    public final int type;
    /**
     * Parameter order differs from the field names: i goes to $index, i2 to $v, i3 to
     * $viewModelTypes, and i4 is the selector.
     */
    public ScreenContentLambda(ViewModel viewModel, int i, int i2, int i3, int i4) {
        this.type = i4;
        this.$argsType = viewModel;
        this.$index = i;
        this.$v = i2;
        this.$viewModelTypes = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                // The stored $v with its lowest bit forced on replaces the composer's incoming
                // flags, which are never read here; a stored 0 becomes 1.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$v | 1);
                int i = this.$index;
                int i2 = this.$viewModelTypes;
                // The stored ViewModel is cast to HelpViewModel, so a view model of another type
                // stored with type 0 throws ClassCastException here.
                HelpKtKt.HelpScreen((HelpViewModel) this.$argsType, i, composer, iUpdateChangedFlags, i2);
                break;
            default:
                Composer composer2 = (Composer) obj;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$v | 1);
                int i3 = this.$index;
                int i4 = this.$viewModelTypes;
                // This mirrors the help branch, so any type other than 0 requires a
                // SettingsViewModel or the cast fails.
                SettingsKt2Kt.Settings((SettingsViewModel) this.$argsType, i3, composer2, iUpdateChangedFlags2, i4);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

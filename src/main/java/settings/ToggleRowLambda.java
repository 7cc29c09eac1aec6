/*
 * Captures the arguments of one SettingsScreenKtKt.PermissionsItem call, so Compose can run it
 * again with a new Composer: the title, the checked state, the change callback and the enabled and
 * expanded flags.
 */
package settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRowLambda implements Function2 {

    public final String title;
    public final Function1 onCheckedChange;
    public final int changedFlags2;
    public final boolean enabled;
    public final int changedFlags;
    public final boolean expanded;
    public final boolean checked;

    public ToggleRowLambda(String title, boolean checked, Function1 onCheckedChange, boolean enabled, boolean expanded,
                         int changedFlags, int changedFlags2) {

        this.title = title;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.enabled = enabled;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object value, Object index) {
        Composer composer = (Composer) value;
        ((Number) index).intValue();

        // changedFlags gets bit 0 and goes through updateChangedFlags, while changedFlags2 is
        // passed on unchanged. The int argument to invoke is discarded.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SettingsScreenKtKt.PermissionsItem(title, checked, onCheckedChange,
                enabled, expanded, composer, updatedFlags, changedFlags2);

        return Unit.INSTANCE;
    }
}

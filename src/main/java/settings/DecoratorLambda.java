/*
 * Stores the arguments of one SettingDefaultsDialog.Decorator call so Compose can run it again.
 * invoke receives the Composer and an int, then calls Decorator with the saved define, enabled
 * flag and onChange callback. Both switch branches do the same, so kind does not change the
 * outcome.
 */
package settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evdanix.app.zalnebex.core.node.DecoratorDefine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DecoratorLambda implements Function2 {

    public final SettingDefaultsDialog receiver;
    public final DecoratorDefine define;
    public final boolean enabled;
    public final Function1 onChange;
    /**
     * The flags word of the first call. Each rerun sends a copy with bit 0 set, leaving this field
     * as it was.
     */
    public final int changedFlags;
    public final int kind;

    public DecoratorLambda(SettingDefaultsDialog receiver, DecoratorDefine define, boolean enabled,
                         Function1 onChange, int changedFlags, int t) {
        this.kind = t;
        this.receiver = receiver;
        this.define = define;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object value, Object index) {
        switch (kind) {
            case 0:
                // The second argument is unboxed and discarded; Decorator gets flags derived from
                // changedFlags instead.
                Composer composer = (Composer) value;
                ((Number) index).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                receiver.Decorator(define, enabled, onChange, composer, updatedFlags);
                break;

            default:
                Composer composer1 = (Composer) value;
                ((Number) index).intValue();
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                receiver.Decorator(define, enabled, onChange, composer1, updatedFlags1);
        }

        return Unit.INSTANCE;
    }
}

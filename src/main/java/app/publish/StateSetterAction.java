/*
 * Fixed setter for one MutableState: each kind writes a constant into state, directly or through a
 * SettingsScreenKt helper, and returns Unit. The stored type depends on kind, so the state passed
 * in must match it: String for kind 5 and the empty-string kinds, Boolean for the direct
 * true/false kinds.
 */
package app.publish;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import settings.SettingsScreenKt;

public final class StateSetterAction implements Function0 {

    public final int kind;

    public final MutableState state;

    public StateSetterAction(MutableState mutableState, int i) {
        this.kind = i;

        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        Object obj;
        switch (this.kind) {

            // Kinds that write Boolean.TRUE directly: 0, 7, 8, 11, 15, 22 and 24.
            case 0:
                obj = Boolean.TRUE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            // Kinds that write Boolean.FALSE directly: 1, 2, 9, 10, 13, 14, 26 and 27.
            case 1:

            case 2:
                obj = Boolean.FALSE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            // Kinds that write the empty string: 3, 4, 6, 12 and 16 to 20.
            case 3:

            case 4:
                obj = "";
                this.state.setValue(obj);
                return Unit.INSTANCE;
            // Kind 5 is the only one that writes a fixed non-empty string literal.
            case 5:
                obj = "zhifubao";
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 6:
                obj = "";
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 7:

            case 8:
                obj = Boolean.TRUE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 9:

            case 10:
                obj = Boolean.FALSE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 11:
                obj = Boolean.TRUE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 12:
                obj = "";
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 13:

            case 14:
                obj = Boolean.FALSE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 15:
                obj = Boolean.TRUE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 16:

            case 17:

            case 18:

            case 19:

            case 20:
                obj = "";
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 21:
                // Kinds 21, 23, 25 and 28 call SettingsScreenKt.setDialogShown, setEditing(true),
                // setExpanded(true) and setEditing(false) instead of setValue.
                SettingsScreenKt.setDialogShown(this.state, true);
                return Unit.INSTANCE;
            case 22:
                obj = Boolean.TRUE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 23:
                SettingsScreenKt.setEditing(this.state, true);
                return Unit.INSTANCE;
            case 24:
                obj = Boolean.TRUE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 25:
                SettingsScreenKt.setExpanded(this.state, true);
                return Unit.INSTANCE;
            case 26:

            case 27:
                obj = Boolean.FALSE;
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 28:
                SettingsScreenKt.setEditing(this.state, false);
                return Unit.INSTANCE;

            // Catch-all: kind 29 and above, and any negative kind, call setExpanded(state, false),
            // so an unknown kind still writes to state.
            default:
                SettingsScreenKt.setExpanded(this.state, false);
                return Unit.INSTANCE;
        }
    }
}

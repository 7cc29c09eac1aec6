/*
 * Acts on two MutableStates. Kind 0 sets both to null, kind 1 sets both to false, and any other
 * kind closes only one of them, picked by the current value of state.
 */
package app.publish;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStatesAction implements Function0 {

    public final int kind;

    public final MutableState secondState;

    public final MutableState state;

    public ResetStatesAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;

        this.state = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {

            case 0:
                Object obj = null;
                mutableState.setValue(obj);
                this.secondState.setValue(obj);
                return Unit.INSTANCE;
            case 1:
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                this.secondState.setValue(bool);
                return Unit.INSTANCE;
            // This branch unboxes state as a Boolean, so it needs a non-null Boolean there, and it
            // throws if kind 0 has stored null in the same state. Example: state true and
            // secondState true become false/true after the first call and false/false after the
            // second.
            default:
                // closes the inner state first, the outer one only when the inner is already closed
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    this.secondState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}

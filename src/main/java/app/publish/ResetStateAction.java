/*
 * Dismiss action that sets visibleState to false and then writes a signed value into the shared
 * DensityHelper. Kind 0 writes 1 into stateHolder.intState and every other kind writes -1.
 */
package app.publish;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {

    public final int kind;

    public final DensityHelper stateHolder;
    public final MutableState visibleState;

    public ResetStateAction(DensityHelper densityHelper, MutableState mutableState, int i) {
        this.kind = i;

        this.stateHolder = densityHelper;
        this.visibleState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        MutableState mutableState;
        switch (this.kind) {
            case 0:
                // visibleState is written before stateHolder is touched, so a null stateHolder
                // throws only after the state has already been set to false.
                mutableState = this.visibleState;
                mutableState.setValue(Boolean.FALSE);
                this.stateHolder.intState.setIntValue(1);
                break;
            default:
                mutableState = this.visibleState;
                mutableState.setValue(Boolean.FALSE);
                this.stateHolder.intState.setIntValue(-1);
                break;
        }
        return Unit.INSTANCE;
    }
}

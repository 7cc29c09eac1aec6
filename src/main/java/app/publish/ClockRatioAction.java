/*
 * Zero-argument callback with two behaviours picked by action type. Type 0 sets the visible state
 * to true and resets the clock state to 0. Any other type computes a float from both states.
 */
package app.publish;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClockRatioAction implements Function0 {
    public final int actionType;
    public final MutableState visibleState;
    public final MutableIntState clockState;

    public ClockRatioAction(MutableState visibleState, MutableIntState clockState, int actionType) {
        this.actionType = actionType;
        this.visibleState = visibleState;
        this.clockState = clockState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                Boolean visible = Boolean.TRUE;
                this.visibleState.setValue(visible);
                this.clockState.setIntValue(0);
                return Unit.INSTANCE;

            default:
                Integer value = (Integer) this.visibleState.getValue();
                // A null value counts as 0. For example, a value of 2 with a clock of 3 gives 2 ×
                // 5 × 3 = 30.0, which is returned boxed in place of Unit.
                return ((value != null ? value.intValue() : 0) * 5.0f) * this.clockState.getIntValue();
        }
    }
}

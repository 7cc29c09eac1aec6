/*
 * A no-argument callback that hands the clock and the stored value to
 * EditClock.showTimeInputDialog along with a StateValueSetter, so the chosen time is written back
 * into the clock through that setter.
 */
package app.ui.others;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the time input for the clock's end time (kind 0) or begin time (other kinds).
public final class DeferredStateUpdate implements Function0 {

    public final int kind;
    public final EditClock state;
    public final long value;

    public DeferredStateUpdate(EditClock state, long value, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                EditClock state = this.state;
                // StateValueSetter kind 4 falls to its default branch and writes endTime; kind 3
                // below writes beginTime.
                StateValueSetter setter = new StateValueSetter(state, 4);
                EditClock.showTimeInputDialog(state, value, setter, 12);
                return Unit.INSTANCE;
            }
            default: {
                EditClock state = this.state;
                StateValueSetter setter = new StateValueSetter(state, 3);
                EditClock.showTimeInputDialog(state, value, setter, 12);
                return Unit.INSTANCE;
            }
        }
    }
}

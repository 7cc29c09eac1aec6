/*
 * A one-argument callback built around one EditClock, a timestamp and a kind, all fixed at
 * construction; each call writes the Boolean it receives and then that same stored timestamp, so
 * repeated toggles never refresh the time.
 */
package app.ui.others;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Sets the open flag and the time of the clock's end (kind 0) or begin (other kinds).
public final class BooleanStateSetter implements Function1 {

    public final int kind;
    public final EditClock state;
    public final long timestamp;

    public BooleanStateSetter(EditClock state, long timestamp, int kind) {
        this.kind = kind;
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = kind;
        boolean value = ((Boolean) input).booleanValue();
        // Only kind 0 selects the end fields; kind 1, 5 or -1 all write the begin fields.
        switch (mode) {
            case 0: {
                EditClock clock = state;
                clock.endOpen.setValue(value);
                clock.endTime.setLongValue(timestamp);
                return Unit.INSTANCE;
            }
            default: {
                EditClock clock = state;
                clock.beginOpen.setValue(value);
                clock.beginTime.setLongValue(timestamp);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * A one-argument callback that writes the value it receives into one EditClock field chosen by
 * kind: 0 sets againOpen from a Boolean; 1, 2 and 3 set interval, aheadTime and beginTime from a
 * Long; and every other kind sets endTime.
 */
package app.ui.others;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Writes the received value into one of the clock's fields, chosen by kind.
public final class StateValueSetter implements Function1 {

    public final int kind;
    public final EditClock state;

    public StateValueSetter(EditClock state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = kind;
        switch (mode) {
            case 0: {
                Boolean open = (Boolean) value;
                // Unboxing here makes a null input throw before againOpen is touched.
                open.booleanValue();
                EditClock clock = state;
                clock.againOpen.setValue(open);
                return Unit.INSTANCE;
            }
            case 1: {
                // Unboxing a Long: a null or non-Long value throws before any field is written.
                long time = (Long) value;
                EditClock clock = state;
                clock.interval.setLongValue(time);
                return Unit.INSTANCE;
            }
            case 2: {
                long time = (Long) value;
                EditClock clock = state;
                clock.aheadTime.setLongValue(time);
                return Unit.INSTANCE;
            }
            case 3: {
                long time = (Long) value;
                EditClock clock = state;
                clock.beginTime.setLongValue(time);
                return Unit.INSTANCE;
            }
            // DeferredStateUpdate passes kind 4, which lands here.
            default: {
                long time = (Long) value;
                EditClock clock = state;
                clock.endTime.setLongValue(time);
                return Unit.INSTANCE;
            }
        }
    }
}

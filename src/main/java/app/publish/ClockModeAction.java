/*
 * Zero-argument callback that writes a fixed mode into a shared MutableIntState. The mode is
 * chosen by the action type given at construction, and the callback returns Unit so it can serve
 * as a click handler.
 */
package app.publish;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClockModeAction implements Function0 {
    public final int actionType;
    public final MutableIntState clockState;

    public ClockModeAction(MutableIntState clockState, int actionType) {
        this.actionType = actionType;
        this.clockState = clockState;
    }

    @Override
    public final Object invoke() {
        // Types 0 and 4 set 2, types 1 and 5 set 3, and types 2 and 3 set 1. Any other value, such
        // as 6 or -1, sets 4.
        switch (this.actionType) {
            case 0:
                this.clockState.setIntValue(2);
                break;
            case 1:
                this.clockState.setIntValue(3);
                break;
            case 2:
                this.clockState.setIntValue(1);
                break;
            case 3:
                this.clockState.setIntValue(1);
                break;

            case 4:
                this.clockState.setIntValue(2);
                break;

            case 5:
                this.clockState.setIntValue(3);
                break;

            default:
                this.clockState.setIntValue(4);
                break;
        }
        return Unit.INSTANCE;
    }
}

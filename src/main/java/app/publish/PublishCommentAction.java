/*
 * Button action with three shapes, one per constructor. Kinds 0 and 1 give the keyboard
 * controller, a Function4 callback and comment state to an ImportActionContinuation, which goes
 * with scope to td.c0_2.u. Kind 2 drives a date and time picker: it combines both into one
 * millisecond value and commits it only if the callback accepts it. Fields use loose types so one
 * class can hold all three shapes, and invoke casts them back by kind.
 */
package app.publish;

import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.evdanix.app.zalnebex.data.model.PublishComment;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.support.ImportActionContinuation;

public final class PublishCommentAction implements Function0 {

    public final int kind;

    /**
     * Holds a td.a0_2 for kinds 0 and 1, and a DatePickerState for kind 2.
     */
    public final Object scope;
    /**
     * Holds a SoftwareKeyboardController for kinds 0 and 1, and a TimePickerState for kind 2. The
     * casts in invoke depend on this pairing with kind.
     */
    public final Object keyboard;
    public final Function callback;
    public final MutableState dismissedState;

    /**
     * Holds a PublishComment for kind 0, a MutableState for kind 1, and for kind 2 the
     * MutableLongState that receives the chosen time.
     */
    public final Object data;

    public final MutableState visibleState;

    public PublishCommentAction(td.a0_2 coroutineScope, SoftwareKeyboardController softwareKeyboardController, Function4 function4, PublishComment publishComment, MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;

        this.scope = coroutineScope;
        this.keyboard = softwareKeyboardController;
        this.callback = function4;
        this.visibleState = mutableState;
        this.dismissedState = mutableState2;
        this.data = publishComment;
    }

    public PublishCommentAction(td.a0_2 coroutineScope, SoftwareKeyboardController softwareKeyboardController, Function4 function4, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;

        this.scope = coroutineScope;
        this.keyboard = softwareKeyboardController;
        this.callback = function4;
        this.visibleState = mutableState;
        this.dismissedState = mutableState2;
        this.data = mutableState3;
    }

    public PublishCommentAction(DatePickerState datePickerState, TimePickerState timePickerState, MutableLongState mutableLongState, MutableState mutableState, MutableState mutableState2, Function1 function1) {
        this.kind = 2;

        this.scope = datePickerState;
        this.keyboard = timePickerState;
        this.callback = function1;
        this.visibleState = mutableState;
        this.dismissedState = mutableState2;
        this.data = mutableLongState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean bool;
        switch (this.kind) {

            case 0:
                td.c0_2.u((td.a0_2) this.scope, null, null, new ImportActionContinuation((SoftwareKeyboardController) this.keyboard, (Function4) this.callback, (PublishComment) this.data, this.visibleState, this.dismissedState, null, 1), 3);
                break;

            case 1:
                // Kind 1 passes the three states in a different order from kind 0, and uses final
                // argument 2 instead of 1.
                td.c0_2.u((td.a0_2) this.scope, null, null, new ImportActionContinuation((SoftwareKeyboardController) this.keyboard, (Function4) this.callback, this.visibleState, this.dismissedState, (MutableState) this.data, null, 2), 3);
                break;
            default:
                // The first call only shows the picker, and later calls try to confirm. With no
                // date selected, nothing changes and the picker stays open.
                if (((Boolean) this.visibleState.getValue()).booleanValue()) {
                    Long selectedDateMillis = ((DatePickerState) this.scope).getSelectedDateMillis();
                    if (selectedDateMillis != null) {
                        // 28800000 ms is an 8 hour shift from UTC
                        long longValue = (((TimePickerState) this.keyboard).getHour() * 3600000) + (((TimePickerState) this.keyboard).getMinute() * 60000) + (selectedDateMillis.longValue() - 28800000);
                        // Example: selected date 0, hour 9 and minute 30 give 32400000 + 1800000 +
                        // (0 - 28800000) = 5400000. The callback must return a Boolean. True
                        // stores the value and closes both states, while false changes nothing, so
                        // the user can pick again.
                        if (((Boolean) ((Function1) this.callback).invoke(Long.valueOf(longValue))).booleanValue()) {
                            ((MutableLongState) this.data).setLongValue(longValue);
                            MutableState mutableState3 = this.visibleState;
                            bool = Boolean.FALSE;
                            mutableState3.setValue(bool);
                            this.dismissedState.setValue(bool);
                        }
                    }
                } else {
                    this.visibleState.setValue(Boolean.TRUE);
                }

                break;
        }

        return Unit.INSTANCE;
    }
}

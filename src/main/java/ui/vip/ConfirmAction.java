/*
 * A no-argument callback that reads four Compose state holders at the moment it runs. It forwards
 * their values to a six-argument function, together with the captured activity and navigation
 * controller. Nothing is read at construction time, so each call sees the current state values.
 */
package ui.vip;

import android.app.Activity;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class ConfirmAction implements Function0 {

    public final Function6 onConfirm;
    public final Activity activity;
    public final NavHostController navController;
    public final MutableState dialogState;
    public final MutableIntState intState;
    public final MutableLongState longState;
    /**
     * Must hold a Number; its float value is scaled by 100 each time the callback runs.
     */
    public final State progressState;

    public ConfirmAction(
            Function6 function6,
            Activity activity,
            NavHostController navHostController,
            MutableState mutableState,
            MutableIntState mutableIntState,
            MutableLongState mutableLongState,
            State state
    ) {
        this.onConfirm = function6;
        this.activity = activity;
        this.navController = navHostController;
        this.dialogState = mutableState;
        this.intState = mutableIntState;
        this.longState = mutableLongState;
        this.progressState = state;
    }

    @Override
    public final Object invoke() {
        // dialogState must hold an Integer or null; any other type fails this cast.
        Integer value = (Integer) this.dialogState
                .getValue();
        // A null value in dialogState is passed on as 0 instead of failing when it is unboxed.
        int n = value != null ? value.intValue() : 0;
        int n2 = this.intState
                .getIntValue();
        long l = this.longState
                .getLongValue();
        // Progress as a whole percentage
        int n3 = (int) (
                ((Number) this.progressState
                        .getValue()
                ).floatValue() * 100.0f);
        // Arguments are passed in this fixed order: activity, dialog int, int state, long state,
        // percent, then navController. The percent is truncated, not rounded, so a progress of
        // 0.456f becomes 45.
        this.onConfirm.invoke(this.activity,
                n,
                n2,
                l,
                n3,
                this.navController
        );
        return Unit.INSTANCE;
    }
}

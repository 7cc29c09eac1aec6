/*
 * A no-argument callback over three Compose states that either computes a total or applies a
 * preset, chosen by kind. Kind 0 returns the flag value times 5, times the int state, times the
 * float state. Kinds 1, 2 and 3 and any other value set the int state to 1, 3, 6 or 12 and the
 * float state to 1.0, 0.9, 0.8 or 0.7. Each preset then passes flagState and false to
 * BuyDeviceKt.updateState.
 */
package ui.vip;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class StepAction implements Function0 {

    public final int kind;
    public final MutableIntState intState;
    public final MutableFloatState floatState;
    public final MutableState flagState;

    public StepAction(
            MutableIntState mutableIntState,
            MutableFloatState mutableFloatState,
            MutableState mutableState,
            int n
    ) {
        this.kind = n;
        this.intState = mutableIntState;
        this.floatState = mutableFloatState;
        this.flagState = mutableState;
    }

    /**
     * This three-argument form always sets kind 0, the computing branch; its parameter order
     * differs from the four-argument constructor.
     */
    public StepAction(
            MutableState mutableState,
            MutableIntState mutableIntState,
            MutableFloatState mutableFloatState
    ) {
        this.kind = 0;
        this.flagState = mutableState;
        this.intState = mutableIntState;
        this.floatState = mutableFloatState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Integer value = (Integer) this.flagState.getValue();
                // A null flag value counts as 0, which makes the result 0. For example, flag 2,
                // int 3 and float 0.9 give 2*5*3*0.9 = 27.0.
                int n = (value != null ? value.intValue() : 0) * 5;
                float f = this.intState.getIntValue() * n;
                // This branch returns a boxed Float, while every preset branch returns Unit.
                return this.floatState.getFloatValue() * f;
            }
            case 1:
                this.intState.setIntValue(
                        1
                );
                this.floatState.setFloatValue(
                        1.0f
                );
                BuyDeviceKt.updateState(
                        this.flagState,
                        false
                );
                break;
            case 2:
                this.intState.setIntValue(
                        3
                );
                this.floatState.setFloatValue(
                        0.9f
                );
                BuyDeviceKt.updateState(
                        this.flagState,
                        false
                );
                break;
            case 3:
                this.intState.setIntValue(
                        6
                );
                this.floatState.setFloatValue(
                        0.8f
                );
                BuyDeviceKt.updateState(
                        this.flagState,
                        false
                );
                break;
            default:
                this.intState.setIntValue(
                        12
                );
                this.floatState.setFloatValue(
                        0.7f
                );
                BuyDeviceKt.updateState(
                        this.flagState,
                        false
                );
        }
        return Unit.INSTANCE;
    }
}

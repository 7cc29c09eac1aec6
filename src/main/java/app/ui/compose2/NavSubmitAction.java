/*
 * Submit click handler that, when invoked, reads the current values of three mutable states and
 * hands them, with a fixed amount and the navigation controller, to a five-argument callback.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class NavSubmitAction implements Function0 {
    public final Function5 onSubmit;
    public final float amount;
    public final NavHostController navController;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public NavSubmitAction(Function5 function5, float f, NavHostController navHostController, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.onSubmit = function5;
        this.amount = f;
        this.navController = navHostController;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    /**
     * States are read at call time, not at construction, so the callback sees what is held at the
     * moment of the click. Each value is cast to String, so a state holding another type throws
     * ClassCastException. Example: amount 12.5 and states "a", "b", "c" give onSubmit(12.5f, "a",
     * "b", "c", navController).
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function5 function5 = this.onSubmit;
        Float amount = Float.valueOf(this.amount);
        String str = (String) this.firstState.getValue();
        String str2 = (String) this.secondState.getValue();
        function5.invoke(amount, str, str2, (String) this.thirdState.getValue(), this.navController);
        return Unit.INSTANCE;
    }
}

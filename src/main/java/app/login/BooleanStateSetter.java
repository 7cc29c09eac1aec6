/*
 * Adapts a LoginViewModel to a one-argument callback that takes a Boolean, stores it in the
 * model's agreeChecked state and returns the static a0_2.a value.
 */
package app.login;

import ha.a0_2;

import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter implements Function1 {
    public final int kind;
    public final LoginViewModel owner;

    public BooleanStateSetter(LoginViewModel loginViewModel, int kind) {
        this.kind = kind;
        this.owner = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        a0_2 unit = a0_2.a;
        LoginViewModel loginViewModel = this.owner;
        Boolean bool = (Boolean) obj;
        // Unboxing here makes a null argument fail with NullPointerException before agreeChecked
        // is touched; the unboxed value itself is discarded.
        bool.booleanValue();
        // Every kind value, whether 0, 1 or any other, writes the same Boolean to agreeChecked, so
        // kind does not change the outcome.
        switch (this.kind) {
            case 0:
                bb.u[] delegatedProperties = LoginViewModel.properties;
                loginViewModel.agreeChecked.setValue(bool);
                return unit;
            case 1:
                bb.u[] delegatedProperties2 = LoginViewModel.properties;
                loginViewModel.agreeChecked.setValue(bool);
                return unit;
            default:
                bb.u[] delegatedProperties3 = LoginViewModel.properties;
                loginViewModel.agreeChecked.setValue(bool);
                return unit;
        }
    }
}

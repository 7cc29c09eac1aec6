/*
 * Packages the arguments of one of four composable calls into a Function2 so the call can be
 * replayed later with a Composer and a changed-flags Integer. Each constructor fixes kind and
 * spreads its parameters over shared slots, and invoke reads the same slots back with casts that
 * match that constructor. In every kind, the constructor's parameter order equals the order invoke
 * passes the values on. Kinds 0 to 2 hand the caller's Integer straight through and return the
 * callee's result. Kind 3 ignores that Integer, rebuilds flags from secondInt and returns a0_2.a.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.login.LoginScreen;

import ha.ActionCallback;
import ha.a0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class c implements Function2 {
    // Selects which composable call this lambda forwards to
    public final int kind;
    /**
     * Holds the state object in kinds 0 to 2 (ContextMenuState, SliderState, PullToRefreshState)
     * and the String in kind 3. A constructor and its invoke branch must agree on this slot and
     * every other one, or the cast fails.
     */
    public final Object firstArg;
    /**
     * A Function0 in kinds 0, 2 and 3, but the SliderColors in kind 1.
     */
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * A Modifier in kinds 0 to 2, but a Function1 in kind 3.
     */
    public final Object fourthArg;
    /**
     * Goes fifth to ContextMenuAreaKt.e, third to SliderKt.c, and first to PullToRefreshKt.a and
     * PhoneLoginContent.
     */
    public final boolean flag;
    /**
     * A Function0 in kind 0, the MutableInteractionSource in kind 1, the Alignment in kind 2 and a
     * Function1 in kind 3.
     */
    public final Object fifthArg;
    public final Object sixthArg;
    /**
     * In kinds 0 to 2, firstInt and secondInt are the two ints just before the Composer. In kind
     * 3, firstInt is PhoneLoginContent's second argument.
     */
    public final int firstInt;
    /**
     * In kind 3 this is the base of the flags word, not a value passed as is.
     */
    public final int secondInt;

    /**
     * Kind 0 stores each parameter in the slot of the same name, so ContextMenuAreaKt.e receives
     * them in arrival order.
     */
    public c(ContextMenuState firstArg, Function0 secondArg, Function1 thirdArg, Modifier fourthArg, boolean flag, Function0 fifthArg, Function2 sixthArg, int firstInt, int secondInt) {
        this.kind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.flag = flag;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return ContextMenuAreaKt.e((ContextMenuState) this.firstArg, (Function0) this.secondArg, (Function1) this.thirdArg, (Modifier) this.fourthArg, this.flag, (Function0) this.fifthArg, (Function2) this.sixthArg, this.firstInt, this.secondInt, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                // Kind 1 reads the Modifier from fourthArg and the SliderColors from secondArg,
                // and passes flag between them.
                return SliderKt.c((SliderState) this.firstArg, (Modifier) this.fourthArg, this.flag, (SliderColors) this.secondArg, (MutableInteractionSource) this.fifthArg, (Function3) this.thirdArg, (Function3) this.sixthArg, this.firstInt, this.secondInt, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                // Kind 2 leads with flag and reads the PullToRefreshState from firstArg as the
                // fourth argument.
                return PullToRefreshKt.a(this.flag, (Function0) this.secondArg, (Modifier) this.fourthArg, (PullToRefreshState) this.firstArg, (Alignment) this.fifthArg, (Function3) this.thirdArg, (Function3) this.sixthArg, this.firstInt, this.secondInt, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                // Kind 3 discards changedArg. secondInt gets bit 0 set, so 4 becomes 5, before
                // updateChangedFlags, and PhoneLoginContent's return value is not forwarded.
                LoginScreen.PhoneLoginContent(this.flag, this.firstInt, (String) this.firstArg, (Function1) this.thirdArg, (Function2) this.sixthArg, (Function1) this.fifthArg, (Function0) this.secondArg, (Function1) this.fourthArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return a0_2.a;
        }
    }

    /**
     * Kind 1, in SliderKt.c's argument order, so only the storage slots differ from the parameter
     * names' positions.
     */
    public c(SliderState firstArg, Modifier fourthArg, boolean flag, SliderColors secondArg, MutableInteractionSource fifthArg, Function3 thirdArg, Function3 sixthArg, int firstInt, int secondInt) {
        this.kind = 1;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Kind 3, in PhoneLoginContent's argument order. Here fourthArg holds a Function1 rather than
     * a Modifier.
     */
    public c(boolean flag, int firstInt, String firstArg, Function1 thirdArg, Function2 sixthArg, Function1 fifthArg, Function0 secondArg, Function1 fourthArg, int secondInt) {
        this.kind = 3;
        this.flag = flag;
        this.firstInt = firstInt;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.secondInt = secondInt;
    }

    /**
     * Kind 2, in PullToRefreshKt.a's argument order, with the boolean first.
     */
    public c(boolean flag, Function0 secondArg, Modifier fourthArg, PullToRefreshState firstArg, Alignment fifthArg, Function3 thirdArg, Function3 sixthArg, int firstInt, int secondInt) {
        this.kind = 2;
        this.flag = flag;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.sixthArg = sixthArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}

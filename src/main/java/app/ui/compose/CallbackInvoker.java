/*
 * Wraps a one-argument callback as a no-argument action: invoke passes a fixed value chosen by
 * kind to the callback and always returns Unit, discarding whatever the callback returned.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CallbackInvoker implements Function0 {
    /**
     * Fixed at construction; it chooses only the argument passed, never which callback runs.
     */
    public final int kind;
    public final Function1 callback;

    public CallbackInvoker(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0, 5, 8 and 9, and any value outside 0 to 9, pass null; 1 and 6 pass an empty
        // string; 2 passes true; 3 and 4 pass false; 7 passes Unit. For example, a kind of 3 runs
        // callback(false).
        switch (this.kind) {
            case 0:
                this.callback.invoke(null);
                break;
            case 1:
                this.callback.invoke("");
                break;
            case 2:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                break;
            case 4:
                this.callback.invoke(Boolean.FALSE);
                break;
            case 5:
                this.callback.invoke(null);
                break;
            case 6:
                this.callback.invoke("");
                break;
            case 7:
                this.callback.invoke(Unit.INSTANCE);
                break;
            case 8:
                this.callback.invoke(null);
                break;
            case 9:
                this.callback.invoke(null);
                break;
            default:
                this.callback.invoke(null);
                break;
        }
        return Unit.INSTANCE;
    }
}

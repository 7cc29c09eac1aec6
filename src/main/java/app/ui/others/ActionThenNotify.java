/*
 * Wraps a no-argument action so that calling invoke with any argument runs the action and then
 * passes Boolean.TRUE to a callback. The kind value picks a switch branch, but every branch does
 * the same two steps in the same order, so neither kind nor the argument changes the result.
 */
package app.ui.others;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionThenNotify implements Function1 {
    public final /* synthetic */ int kind;
    public final Function0 action;
    public final Function1 callback;

    public /* synthetic */ ActionThenNotify(Function0 function0, Function1 function1, int i2) {
        this.kind = i2;
        this.action = function0;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The action runs first, so the callback only receives TRUE after the action has
                // returned; if the action throws, the callback is never reached.
                this.action.invoke();
                Boolean bool = Boolean.TRUE;
                this.callback.invoke(bool);
                break;
            case 1:
                this.action.invoke();
                Boolean bool2 = Boolean.TRUE;
                this.callback.invoke(bool2);
                break;
            default:
                this.action.invoke();
                Boolean bool3 = Boolean.TRUE;
                this.callback.invoke(bool3);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

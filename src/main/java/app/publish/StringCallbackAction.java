/*
 * Action that reports a captured String to a Function1. Kind 0 passes Boolean true when text is
 * null and false otherwise, while every other kind passes text itself, null included.
 */
package app.publish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {

    public final int kind;

    public final Function1 callback;
    public final String text;

    /**
     * Arguments come in as kind, text, callback, which differs from the field order.
     */
    public StringCallbackAction(int i, String str, Function1 function1) {
        this.kind = i;

        this.callback = function1;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {

        boolean isNull = false;
        switch (this.kind) {
            case 0:

                if (this.text == null) {
                    isNull = true;
                }

                this.callback.invoke(Boolean.valueOf(isNull));
                return Unit.INSTANCE;
            case 1:

            case 2:

            case 3:

            case 4:

            case 5:

            default:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}

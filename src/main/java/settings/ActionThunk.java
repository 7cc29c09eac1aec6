/*
 * Adapts a stored no-argument action into a Function0 that returns Unit. The kind chosen at
 * construction selects a switch branch, but every branch, the default included, runs the action
 * once and returns Unit.INSTANCE. Kinds 5 and 6 are the only ones that check for a null action
 * first.
 */
package settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class ActionThunk implements Function0 {

    public final Function0<Unit> action;

    public ActionThunk(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        // A null action is skipped only for kinds 5 and 6. Any other kind throws
        // NullPointerException when invoked with a null action.
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;

            case 1:
                action.invoke();
                return Unit.INSTANCE;

            case 2:
                action.invoke();
                return Unit.INSTANCE;

            case 3:
                action.invoke();
                return Unit.INSTANCE;

            case 4:
                action.invoke();
                return Unit.INSTANCE;

            case 5:
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;

            case 6:
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;

            case 7:
                action.invoke();
                return Unit.INSTANCE;

            case 8:
                action.invoke();
                return Unit.INSTANCE;

            case 9:
                action.invoke();
                return Unit.INSTANCE;

            case 10:
                action.invoke();
                return Unit.INSTANCE;

            // Kind 11 was okhttp Handshake's lazy peer-certificates block (R8-merged library code);
            // nothing builds kind 11, so it is cut.

            case 12:
                action.invoke();
                return Unit.INSTANCE;

            case 13:
                action.invoke();
                return Unit.INSTANCE;

            // Kind 11, any value above 13 and any negative value land here, so they still run the
            // action. For example, kind 11 calls action.invoke() and returns Unit.INSTANCE.
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}

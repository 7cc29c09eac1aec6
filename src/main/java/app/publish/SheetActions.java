/*
 * Dismiss action for a material3 sheet. It passes scope and a ColorProvider built from sheetState
 * to td.c0_2.u, then hands a CompletionAction wrapping onDismiss to the i method of the returned
 * object. kind picks which ColorProvider and CompletionAction arguments are paired.
 */
package app.publish;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.compose.CompletionAction;

public final class SheetActions implements Function0 {

    public final int kind;

    public final Function0 onDismiss;
    public final td.a0_2 scope;
    public final SheetState sheetState;

    public SheetActions(td.a0_2 coroutineScope, SheetState sheetState, Function0 function0, int i) {
        this.kind = i;

        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.onDismiss = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Pairings: kind 0 uses ColorProvider 2 with CompletionAction 2, kind 1 uses 3 with 5,
            // kind 2 uses 0 with 3, and any other kind uses 1 with 4. A new pair of objects is
            // built on every invoke.
            case 0:
                td.c0_2.u(this.scope, null, null, new ColorProvider(this.sheetState, null, 2), 3).i(new CompletionAction(2, this.onDismiss));
                break;
            case 1:
                td.c0_2.u(this.scope, null, null, new ColorProvider(this.sheetState, null, 3), 3).i(new CompletionAction(5, this.onDismiss));
                break;

            case 2:
                td.c0_2.u(this.scope, null, null, new ColorProvider(this.sheetState, null, 0), 3).i(new CompletionAction(3, this.onDismiss));
                break;

            default:
                td.c0_2.u(this.scope, null, null, new ColorProvider(this.sheetState, null, 1), 3).i(new CompletionAction(4, this.onDismiss));
                break;

        }

        return Unit.INSTANCE;
    }
}

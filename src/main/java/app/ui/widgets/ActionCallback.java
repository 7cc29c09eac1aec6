/*
 * Wraps a DialogTextToolbar as a no-argument callback whose action is chosen by the variant fixed
 * at construction. Each call reads the toolbar's handler field again, so a handler assigned after
 * this object was built still runs.
 */
package app.ui.widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int variant;
    public final DialogTextToolbar state;

    public ActionCallback(DialogTextToolbar dialogTextToolbar, int variant) {
        this.variant = variant;
        this.state = dialogTextToolbar;
    }

    @Override
    public final Object invoke() {
        // Variant 0 hides the toolbar by writing false to shown. Variants 1, 2 and 3 run copy,
        // paste and cut. Every other value, negative ones included, runs select-all.
        switch (this.variant) {
            case 0:
                this.state.shown.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1: {
                Function0 onCopy = this.state.onCopy;
                // A null handler makes the call a no-op, and Unit is still returned.
                if (onCopy != null) {
                    onCopy.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 onPaste = this.state.onPaste;
                if (onPaste != null) {
                    onPaste.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 onCut = this.state.onCut;
                if (onCut != null) {
                    onCut.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 onSelectAll = this.state.onSelectAll;
                if (onSelectAll != null) {
                    onSelectAll.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

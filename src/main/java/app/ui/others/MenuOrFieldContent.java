/*
 * A two-argument composable body whose behavior is fixed by the constructor that built it: the
 * four-value constructor draws an outlined text field container, and the MutableState constructor
 * shows a dropdown menu bound to a Boolean state. Both branches follow the same pattern: they skip
 * when allowed, and otherwise emit their content between optional trace markers. The three Object
 * fields are cast in invoke according to kind, so their types are set by the constructor that set
 * kind.
 */
package app.ui.others;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Shape;

import app.ui.callbacks.StateCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// kind=0: outlined text field container content, receiving (Composer, Integer).
// kind=1: dropdown menu content, receiving (Composer, Integer).
public final class MenuOrFieldContent implements Function2 {

    public final int kind;
    public final Object state;       // kind=0: MutableInteractionSource; kind=1: MutableState
    public final Object onDismiss;   // kind=0: TextFieldColors; kind=1: Function0
    public final boolean enabled;
    public final Object onAction;    // kind=0: Shape; kind=1: Function0

    /**
     * Sets kind 0; enabled, the interaction source, the colors and the shape go straight to
     * OutlinedTextFieldDefaults' Container.
     */
    public MenuOrFieldContent(boolean enabled, MutableInteractionSource interactionSource, TextFieldColors colors, Shape shape) {
        kind = 0;
        this.enabled = enabled;
        this.state = interactionSource;
        this.onDismiss = colors;
        this.onAction = shape;
    }

    /**
     * Sets kind 1; state must hold a Boolean, which is read as the menu's expanded flag.
     */
    public MenuOrFieldContent(MutableState state, Function0 onDismiss, Function0 onAction, boolean enabled) {
        kind = 1;
        this.state = state;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object caller, Object changed) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) caller;
                int flags = (Integer) changed;
                int skipBit = flags & 1;
                // The body runs unless the low two bits equal 2 and the composer may skip: flags 3
                // always executes, while flags 2 can skip, and skipToGroupEnd then keeps the
                // composition's group structure aligned.
                if (!composer.shouldExecute((flags & 3) != 2, skipBit)) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace events are emitted only while tracing is active; the start key and
                    // label are fixed for this call site.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1582972786, flags, -1, "com.evdanix.app.zalnebex.ui.others.TextField.<anonymous>.<anonymous> (Search.kt:205)");
                    }
                    OutlinedTextFieldDefaults.INSTANCE.Container_4EFweAY(this.enabled, false, (MutableInteractionSource) state, null, (TextFieldColors) onDismiss, (Shape) onAction, 0.0f, 0.0f, composer, 100663728, 200);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) caller;
                int flags = (Integer) changed;
                int skipBit = flags & 1;
                if (!composer.shouldExecute((flags & 3) != 2, skipBit)) {
                    composer.skipToGroupEnd();
                } else {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1274266643, flags, -1, "com.evdanix.app.zalnebex.services.ui.editor.canvas.NodeBarWrapper.<anonymous>.<anonymous> (NodeBar.kt:413)");
                    }
                    MutableState expanded = (MutableState) state;
                    // Reading the state value here subscribes this content to it, so toggling
                    // expanded recomposes the menu.
                    boolean value = ((Boolean) expanded.getValue()).booleanValue();
                    // The dismiss callback is created once per composition position and reused
                    // afterwards; the Empty sentinel marks the first composition, when a
                    // StateCallback over expanded is built and remembered.
                    Object dismiss = composer.rememberedValue();
                    if (dismiss == Composer.Companion.getEmpty()) {
                        dismiss = new StateCallback(expanded, 16);
                        composer.updateRememberedValue(dismiss);
                    }
                    // The menu content lambda is remembered under a fixed key and receives
                    // expanded, both callbacks and enabled, so it acts on the same state the menu
                    // shows.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(value, (Function0) dismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null, (Function3) ComposableLambdaKt.rememberComposableLambda(944681554, true, new androidx.compose.foundation.v(expanded, (Function0) onDismiss, (Function0) onAction, enabled), composer, 54), composer, 48, 48, 2044);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

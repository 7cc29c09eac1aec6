/*
 * A two-argument composable body that calls SearchKt2.SearchTextField again with the nine
 * arguments and two change masks captured at construction; the changed value it receives is
 * unboxed but otherwise ignored.
 */
package app.ui.others;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {

    public final Modifier modifier;
    public final String value;
    public final Function1 onValueChange;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Shape shape;
    public final int minHeight;
    public final boolean enabled;
    public final TextFieldColors colors;
    /**
     * There are two masks because SearchTextField takes two changed ints; only the first has its
     * lowest bit forced on in invoke.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public TextFieldContent(Modifier modifier, String value, Function1 onValueChange, Function2 leadingContent, Function2 trailingContent, Shape shape, int minHeight, boolean enabled, TextFieldColors colors, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.minHeight = minHeight;
        this.enabled = enabled;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object caller, Object changed) {
        Composer composer = (Composer) caller;
        ((Integer) changed).intValue();
        // Setting the lowest bit forces the call to execute rather than skip; for example, a
        // stored mask of 6 becomes 7 before updateChangedFlags adjusts it.
        int changedFlags12 = changedFlags | 1;
        // From here on, the local changedFlags hides the field, which was already read on the line
        // above.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags12);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        SearchKt2.SearchTextField(this.modifier, this.value, this.onValueChange, this.leadingContent, this.trailingContent, this.shape, this.minHeight, this.enabled, this.colors, composer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}

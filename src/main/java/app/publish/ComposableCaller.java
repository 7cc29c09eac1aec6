/*
 * Restart block that replays one call to PublishScreens.AutoHeightTextField. The constructor
 * captures every argument of that call, and invoke runs the call again with the Composer it is
 * given, so the field can be redrawn without its caller.
 */
package app.publish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCaller implements Function2 {

    public final Function1 onChange;
    public final String title;

    public final String subtitle;

    public final String hint;

    public final float weight;
    public final int maxLines;

    public final int minLines;

    public final int flags;

    /**
     * Parameters come in a different order from the fields: f is weight, str to str3 are title,
     * subtitle and hint, i is minLines, i2 is maxLines, and i3 holds the call's changed flags.
     */
    public ComposableCaller(float f, String str, String str2, String str3, int i, int i2, Function1 function1, int i3) {

        this.weight = f;
        this.title = str;
        this.subtitle = str2;
        this.hint = str3;
        this.minLines = i;
        this.maxLines = i2;
        this.onChange = function1;
        this.flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The Integer argument is unboxed but its value is not used, and a null there would throw.
        // The flags passed on are the captured ones with bit 0 set, run through
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        PublishScreens.AutoHeightTextField(
                this.weight,
                this.title,
                this.subtitle,
                this.hint,
                this.minLines,
                this.maxLines,
                this.onChange,
                composer,
                updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}

/*
 * Restart block that replays UserPublishDetailKt.PublishDetailWrapper with a captured enabled
 * flag, text, two callbacks and changed flags, using the Composer passed to invoke. Every kind
 * takes the same path, so kind has no effect on the result.
 */
package app.publish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {

    public final int kind;
    public final Function1 onChange;
    public final Function1 onDone;

    public final int flags;

    public final Boolean enabled;

    public final String text;

    /**
     * Arguments come in as enabled, text, onChange, onDone, flags, then kind. enabled stays a
     * boxed Boolean and is passed on unchanged.
     */
    public ForwardingComposable(Boolean bool, String str, Function1 function1, Function1 function12, int i, int i2) {
        this.kind = i2;

        this.enabled = bool;
        this.text = str;
        this.onChange = function1;
        this.onDone = function12;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {

        switch (this.kind) {

            default:
            case 0:
                Composer composer = (Composer) obj;

                // The flags get bit 0 set before updateChangedFlags. The Integer argument is
                // unboxed afterwards and its value is unused.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((Integer) obj2).intValue();
                UserPublishDetailKt.PublishDetailWrapper(this.enabled, this.text, this.onChange, this.onDone, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}

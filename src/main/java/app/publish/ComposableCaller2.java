/*
 * Restart block that replays one of two composables with a captured text, content lambda and
 * flags. Kind 0 calls PublishScreens.PublishItem and any other kind calls
 * UserPublishDetailKt.DetailSection, both with the Composer passed to invoke.
 */
package app.publish;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCaller2 implements Function2 {


    public final int kind;

    public final Function2 content;

    public final int flags;
    public final String text;

    /**
     * Arguments arrive as text, content, flags, then kind, so swapping the two ints would change
     * both the branch and the flags.
     */
    public ComposableCaller2(String str, Function2 function2, int i, int i2) {
        this.kind = i2;

        this.text = str;
        this.content = function2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {

            case 0: {
                // Both branches set bit 0 of the captured flags before updateChangedFlags, and
                // then differ only in the composable they call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                PublishScreens.PublishItem(this.text, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                UserPublishDetailKt.DetailSection(this.text, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

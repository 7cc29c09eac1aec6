/*
 * Restart lambda for AreaMarkOverlay composables. Kind 0 re-invokes ViewContent and any other kind
 * re-invokes Content, each with the stored flags, lowest bit set, adjusted by updateChangedFlags.
 * The integer argument is unboxed and ignored.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int flags;
    public final int kind;
    public final AreaMarkOverlay owner;

    /**
     * The second parameter is the flags and the third is the kind, the reverse of the field order.
     */
    public RecomposeLambda(AreaMarkOverlay areaMarkOverlay, int i, int i2) {
        this.kind = i2;
        this.owner = areaMarkOverlay;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.ViewContent(composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.owner.Content(composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}

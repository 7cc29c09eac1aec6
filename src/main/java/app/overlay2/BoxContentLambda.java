/*
 * Replays an AreaMarkOverlay.DragIcon call with the box scope, alignment, padding, elevation and
 * content it captured at construction, whenever Compose calls it with a Composer. All fields are
 * final, so every replay passes the same arguments and only the composer and the recomputed flags
 * vary.
 */
package app.overlay2;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoxContentLambda implements Function2 {
    public final Alignment alignment;
    public final BoxScope boxScope;
    public final Function1 content;
    public final int flags;
    public final float elevation;
    public final AreaMarkOverlay owner;
    public final long padding;

    public BoxContentLambda(AreaMarkOverlay areaMarkOverlay, BoxScope boxScope, Alignment alignment, long j, float f, Function1 function1, int i) {
        this.owner = areaMarkOverlay;
        this.boxScope = boxScope;
        this.alignment = alignment;
        this.padding = j;
        this.elevation = f;
        this.content = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming integer is unboxed and discarded; instead the stored flags with the lowest
        // bit set are passed through updateChangedFlags and then on to DragIcon.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.owner.DragIcon(this.boxScope, this.alignment, this.padding, this.elevation, this.content, composer, updateChangedFlags);
        return ha.a0_2.a;
    }
}

/*
 * Restart lambda for four SlideMark composables, chosen by kind: 0 is SlideViewContent, 1 is
 * SlideContent, 2 is SlideStartHandle and any other value is SlideEndHandle. When Compose calls it
 * with a Composer, it re-invokes the chosen composable with the flags captured at creation.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class GestureContentLambda implements Function2 {
    public final int flags;
    public final SlideMark gestures;
    public final int kind;

    /**
     * The parameter order differs from the field order: the second argument is the flags and the
     * third selects the composable.
     */
    public GestureContentLambda(SlideMark gestures, int i, int i2) {
        this.kind = i2;
        this.gestures = gestures;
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
                this.gestures.SlideViewContent(composer, updateChangedFlags);
                return ha.a0_2.a;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.gestures.SlideContent(composer, updateChangedFlags2);
                return ha.a0_2.a;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.gestures.SlideStartHandle(composer, updateChangedFlags3);
                return ha.a0_2.a;
            default:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.gestures.SlideEndHandle(composer, updateChangedFlags4);
                return ha.a0_2.a;
        }
    }
}

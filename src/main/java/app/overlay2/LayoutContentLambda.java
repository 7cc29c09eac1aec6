/*
 * Restart lambda for ButtonLambdas composables. Kind 0 re-invokes ButtonView and any other kind
 * re-invokes ButtonContent, each with the flags captured at creation. The Composer comes from the
 * call, while the integer argument is unboxed and ignored.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class LayoutContentLambda implements Function2 {
    public final int flags;
    public final ButtonLambdas layout;
    public final int kind;

    /**
     * The second parameter is the flags and the third is the kind, the reverse of the field order.
     */
    public LayoutContentLambda(ButtonLambdas buttonLambdasVar, int i, int i2) {
        this.kind = i2;
        this.layout = buttonLambdasVar;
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
                this.layout.ButtonView(composer, updateChangedFlags);
                return ha.a0_2.a;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.layout.ButtonContent(composer, updateChangedFlags2);
                return ha.a0_2.a;
        }
    }
}

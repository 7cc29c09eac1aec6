/*
 * Restart callback that re-invokes inputSupport from EditParamInputsKt with two captured strings
 * and a Function1, supplying the Composer the runtime passes in.
 */
package app.editor.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledComposable implements Function2 {
    public final Function1 Function1;
    public final int changed;
    public final String string;
    public final String string1;
    public final int switching_field;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Either value of switching_field leads to the same call. The second argument is unboxed
        // only to be discarded.
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The low bit is set in the stored flags before updateChangedFlags, so the re-run
                // executes its body instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditParamInputsKt.inputSupport(this.string, this.string1, this.Function1, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditParamInputsKt.inputSupport(this.string, this.string1, this.Function1, composer2, updateChangedFlags2);
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Constructor arguments map str to string, str2 to string1 and function1 to Function1, which
     * are passed to inputSupport in that order.
     */
    public LabeledComposable(String str, String str2, Function1 function1, int i, int i2) {
        this.switching_field = i2;
        this.string = str;
        this.string1 = str2;
        this.Function1 = function1;
        this.changed = i;
    }
}

/*
 * Stores the inputs of a WithdrawKt.TransferWrapper call, including a content lambda and a
 * five-argument submit callback, so the wrapper can be re-run with a new Composer.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class LabeledTextContent implements Function2 {
    public final float value;
    public final String label;
    public final String text;
    public final Function2 content;
    public final Function5 onSubmit;
    public final int changed;

    public LabeledTextContent(float f, String str, String str2, Function2 function2, Function5 function5, int i) {
        this.value = f;
        this.label = str;
        this.text = str2;
        this.content = function2;
        this.onSubmit = function5;
        this.changed = i;
    }

    /**
     * The Integer argument is only cast and unboxed; the stored mask with bit 0 set is what
     * reaches TransferWrapper, forcing it to execute.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        WithdrawKt.TransferWrapper(this.value, this.label, this.text, this.content, this.onSubmit, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

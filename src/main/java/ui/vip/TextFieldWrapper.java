/*
 * When invoked with a Composer, calls PromotionKt.PromotionWrapper again with the two ints, two
 * strings and two callbacks captured at construction.
 */
package ui.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ha.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldWrapper implements Function2 {

    public final int index;
    public final int count;
    public final String title;
    public final String subtitle;
    public final Function2 content;
    public final Function1 onChange;
    public final int changedFlags;

    public TextFieldWrapper(
            int n,
            int n2,
            String string,
            String string2,
            Function2 function2,
            Function1 function1,
            int n3
    ) {
        this.index = n;
        this.count = n2;
        this.title = string;
        this.subtitle = string2;
        this.content = function2;
        this.onChange = function1;
        this.changedFlags = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second call argument must be an Integer; it is unboxed, but its value is not used.
        object = (Composer) object;
        ((Integer) object2).intValue();
        // The saved flags get their lowest bit set before updateChangedFlags, and the result is
        // the only flags value passed to the composable.
        int n = RecomposeScopeImplKt.updateChangedFlags(
                this.changedFlags | 1
        );
        // Arguments follow constructor order, so any reordering of the composable's parameters
        // must be matched here.
        PromotionKt.PromotionWrapper(
                this.index,
                this.count,
                this.title,
                this.subtitle,
                this.content,
                this.onChange,
                (Composer) object,
                n
        );
        return Unit.INSTANCE;
    }
}

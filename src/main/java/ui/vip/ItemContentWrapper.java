/*
 * Calls LoginMoreKt.loginMoreWrapper again, when given a Composer, with the six values captured at
 * construction. This lets the composable be invoked a second time with the same inputs.
 */
package ui.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.PagedLoader;

import ha.Unit;
import ha.k_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemContentWrapper implements Function2 {

    public final int index;
    public final long id;
    public final k_2 state;
    public final String label;
    public final PagedLoader model;
    public final Function1 onAction;
    public final int changedFlags;

    public ItemContentWrapper(
            int n,
            long l,
            k_2 pair,
            String string,
            PagedLoader pagedLoader,
            Function1 function1,
            int n2
    ) {
        this.index = n;
        this.id = l;
        this.state = pair;
        this.label = string;
        this.model = pagedLoader;
        this.onAction = function1;
        this.changedFlags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second call argument must be an Integer; it is unboxed, but its value is not used.
        object = (Composer) object;
        ((Integer) object2).intValue();
        // Setting the lowest bit of the saved flags before updateChangedFlags is the only change
        // made to captured values; every other value passes through untouched.
        int n = RecomposeScopeImplKt.updateChangedFlags(
                this.changedFlags | 1
        );
        LoginMoreKt.loginMoreWrapper(
                this.index,
                this.id,
                this.state,
                this.label,
                this.model,
                this.onAction,
                (Composer) object,
                n
        );
        return Unit.INSTANCE;
    }
}

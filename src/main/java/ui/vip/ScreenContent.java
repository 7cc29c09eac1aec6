/*
 * When invoked with a Composer, calls BuyDeviceKt.buyDevice again with the captured view model,
 * int and long. It passes the saved change flags with their lowest bit set, after
 * updateChangedFlags.
 */
package ui.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ha.Unit;

import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

    public final SharedReposViewModel state;
    public final int flags;
    public final long id;
    public final int changedFlags;

    public ScreenContent(
            SharedReposViewModel sharedReposViewModel,
            int n,
            long l,
            int n2
    ) {
        this.state = sharedReposViewModel;
        this.flags = n;
        this.id = l;
        this.changedFlags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument must be an Integer; getClass only forces a null check on it, and its
        // value is unused.
        object = (Composer) object;
        ((Integer) object2).getClass();
        int n = RecomposeScopeImplKt.updateChangedFlags(
                this.changedFlags | 1
        );
        BuyDeviceKt.buyDevice(
                this.state,
                this.flags,
                this.id,
                (Composer) object,
                n
        );
        return Unit.INSTANCE;
    }
}

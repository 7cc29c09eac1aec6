/*
 * Replays a composable call: when the runtime invokes it with a Composer, it calls MineKt.vip
 * again with the values captured at construction and returns Unit. Because every field is final,
 * each replay passes the same arguments as the first call.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import core.Unit;

public final class RecomposeUpdater implements Function2 {
    public final boolean checked;
    public final boolean selected;
    public final String label;
    public final long color;
    public final Integer iconRes;
    public final Function0 onClick;
    public final int changedFlags;

    public RecomposeUpdater(boolean z, boolean z2, String str, long j, Integer num, Function0 function0, int i) {
        this.checked = z;
        this.selected = z2;
        this.label = str;
        this.color = j;
        this.iconRes = num;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the stored changed flags before updateChangedFlags, so the replayed
        // call always carries that bit; stored flags of 6 become 7 going in.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MineKt.vip(this.checked, this.selected, this.label, this.color, this.iconRes, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

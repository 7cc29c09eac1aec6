/*
 * Composable text showing the allowed amount range: a fixed minimum of 10, plus minAmount as the
 * maximum when it exceeds 10.
 */
package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ha.Unit;

import kotlin.jvm.functions.Function2;

public final class MinAmountLabel implements Function2 {
    public final float minAmount;

    public MinAmountLabel(float minAmount) {
        this.minAmount = minAmount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object num) {
        Composer composer = (Composer) p0;
        int i = (Integer) num;
        // When i & 3 is 2 the caller marked this call unchanged, and if shouldExecute then
        // declines, the text is skipped via skipToGroupEnd.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1598220628, i, -1, "com.evdanix.app.zalnebex.ui.mineMarket.TransferWrapper.<anonymous>.<anonymous>.<anonymous> (TransferBalance.kt:210)");
            }
            float f = this.minAmount;
            // For example minAmount 50 gives the minimum text followed by the maximum part
            // containing 50.0, since a float concatenates with one decimal; 10 or less gives only
            // the minimum text.
            String str = f > 10.0f ? "最小10元，最大" + f + "元" : "最小10元";
            TextKt.Text_Nvy7gAk(str, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

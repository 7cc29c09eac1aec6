package ui.vip;

import androidx.compose.material3.SelectableDates;

public final class MinDateSelectable implements SelectableDates {

    public final long minMillis;

    public MinDateSelectable(
            long l
    ) {
        this.minMillis = l;
    }

    // Dates from the start of the minimum day on are selectable
    @Override
    public final boolean isSelectableDate(
            long j
    ) {
        // Days are cut on UTC boundaries. A minMillis of 1.5 days gives a bound of exactly
        // 86400000.
        return j >= (
                this.minMillis - this.minMillis % 86400000L
        );
    }
}

/*
 * The body of a Compose lazy-list items block. For each index it takes the Device at that position
 * in the captured list, draws a horizontal divider, then draws an AddDeviceScreens.addItem row.
 * The row is built from the device's start date, end date and count plus the captured user id. It
 * computes its own change flags from the scope and the index, so calls whose inputs have not
 * changed can be skipped.
 */
package ui.vip;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.widgets.SpaceDivider;

import com.evdanix.app.zalnebex.data.model.Device;

import ha.Unit;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function4;

public final class DeviceListItem implements Function4 {

    public final List devices;
    public final long userId;

    public DeviceListItem(
            List list,
            long l
    ) {
        this.devices = list;
        this.userId = l;
    }

    @Override
    public final Object invoke(
            Object object,
            Object object2,
            Object object3,
            Object object4
    ) {
        LazyItemScope scope = (LazyItemScope) object;
        int n = ((Number) object2).intValue();
        Composer composer = (Composer) object3;
        int n2 = ((Number) object4).intValue();
        int n3;
        // If the caller has not yet reported whether the scope changed (bits 0x6 clear), the
        // composer is asked: 4 means changed, 2 means the same.
        if ((n2 & 0x6) == 0) {
            n3 = (composer.changed(scope) ? 4 : 2) | n2;
        } else {
            n3 = n2;
        }
        // The index is handled the same way in bits 0x30: 32 for changed, 16 for the same.
        if ((n2 & 0x30) == 0) {
            n3 |= composer.changed(n) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146. For example, a caller flag of
        // 0x80 with an unchanged scope and index gives 0x80|2|16 = 0x92, which is 146, so the call
        // skips to the end of the group.
        if (composer.shouldExecute((n3 & 0x93) != 146, n3 & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        802480018,
                        n3,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                );
            }
            // The index must lie within devices; an index past the end throws from List.get.
            Device device = (Device) devices.get(
                    n
            );
            // This fixed-key replace group wraps the divider and the row, and must be closed by
            // endReplaceGroup before tracing ends.
            composer.startReplaceGroup(
                    -1380566723
            );
            SpaceDivider.drawHorizontalDivider(
                    null,
                    0,
                    composer,
                    1
            );
            Date startAt = device.getStartAt();
            Date endAt = device.getEndAt();
            int count = device.getCount();
            // Passes null in two positions and 48 and 32 as the last two int arguments.
            AddDeviceScreens.addItem(
                    userId,
                    null,
                    startAt,
                    endAt,
                    count,
                    null,
                    composer,
                    48,
                    32
            );
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

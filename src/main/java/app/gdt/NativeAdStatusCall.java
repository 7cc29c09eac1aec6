/*
 * Answers one of two queries about an AdHolder's view. When taskType is 0, it returns 2 if the
 * view is present and valid, and 4 otherwise. Any other taskType returns the view's "request_id"
 * extra as a string, or null.
 */
package app.gdt;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class NativeAdStatusCall
implements Callable {
    public final int taskType;
    public final AdHolder holder;

    public NativeAdStatusCall(AdHolder adHolder, int n) {
        this.taskType = n;
        this.holder = adHolder;
    }

    @Override
    public final Object call() {
        if (this.taskType == 0) {
            LADI lADI = this.holder.view;
            return lADI != null && lADI.isValid() ? 2 : 4;
        }
        AdHolder adHolder = this.holder;
        try {
            LADI lADI = adHolder.view;
            if (lADI != null) {
                Object requestId = lADI.getExtraInfo().get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                }
            }
        }
        catch (Throwable throwable) {
            // a missing request id is reported as null
        }
        // Reached when there is no view or no request id, or when reading the extra info threw.
        return null;
    }
}

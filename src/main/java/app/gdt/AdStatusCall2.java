/*
 * Answers one of two queries about the ad held by an AdManager. When taskType is 0, it returns 2
 * if the ad is present and valid, and 4 otherwise. Any other taskType returns the ad's
 * "request_id" extra as a string, or null.
 */
package app.gdt;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStatusCall2
implements Callable {
    public final int taskType;
    public final AdManager holder;

    public AdStatusCall2(AdManager adManager, int n) {
        this.taskType = n;
        this.holder = adManager;
    }

    @Override
    public final Object call() {
        if (this.taskType == 0) {
            LiteAbstractAD liteAbstractAD = this.holder.ad;
            return liteAbstractAD != null && liteAbstractAD.isValid() ? 2 : 4;
        }
        AdManager adManager = this.holder;
        try {
            LiteAbstractAD liteAbstractAD = adManager.ad;
            if (liteAbstractAD != null) {
                Object requestId = liteAbstractAD.getExtraInfo().get("request_id");
                if (requestId != null) {
                    return requestId.toString();
                }
            }
        }
        catch (Throwable throwable) {
            // a missing request id is reported as null
        }
        // Reached when there is no ad or no request id, or when reading the extra info threw.
        return null;
    }
}

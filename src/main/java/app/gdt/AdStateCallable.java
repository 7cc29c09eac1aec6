/*
 * Answers one of two queries about a draw ad's loaded data, chosen by the mode fixed at
 * construction, so the lookup can run as a task whose result is read from a Future. Mode 0 yields
 * the request id string, and any other mode yields a validity status code.
 */
package app.gdt;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class AdStateCallable implements Callable {
    public final GdtNativeDrawAd owner;
    public final int mode;

    public AdStateCallable(GdtNativeDrawAd owner, int target) {
        this.mode = target;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                // request id of the loaded ad
                GdtNativeDrawAd ad = this.owner;
                // A failed extra-info lookup is swallowed, so this branch returns null instead of
                // throwing.
                try {
                    LADI data = ad.adData;
                    if (data != null) {
                        Object requestId = data.getExtraInfo().get("request_id");
                        if (requestId != null) {
                            return requestId.toString();
                        }
                    }
                } catch (Throwable ignored) {
                }
                return null;
            }
            // Any mode other than 0, such as 1 or 7, lands here.
            default: {
                // status code: 2 when the ad is still valid, otherwise 4
                LADI data = this.owner.adData;
                return data != null && data.isValid() ? 2 : 4;
            }
        }
    }
}

/*
 * Callable that queries the holder's current ad: kind 0 turns load validity into a status code,
 * and any other kind fetches the ad's request id as a string.
 */
package app.gdt;

import com.qq.e.ads.LiteAbstractAD;

import java.util.Map;
import java.util.concurrent.Callable;

public final class AdStatusCall implements Callable {
    public final int kind;
    public final AdDisplayHolder owner;

    public AdStatusCall(AdDisplayHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        if (this.kind != 0) {
            // Any Throwable, such as one from a null extra-info map, is swallowed so the caller
            // simply gets null.
            try {
                AdDisplayHolder ownerAdLoader = this.owner;
                LiteAbstractAD currentAd = ownerAdLoader.ad;

                if (currentAd != null) {
                    Map extraInfo = currentAd.getExtraInfo();
                    Object requestId = extraInfo.get("request_id");
                    if (requestId != null) {
                        return requestId.toString();
                    }
                }
            } catch (Throwable ignored) {
            }
            // Null covers no ad, no request_id entry, or a failure while reading it.
            return null;
        }

        LiteAbstractAD currentAd = this.owner.ad;
        boolean isValid = (currentAd != null) && currentAd.isValid();

        // 2 when a valid ad is loaded, 4 otherwise
        return isValid ? 2 : 4;
    }
}

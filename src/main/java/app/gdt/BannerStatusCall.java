/*
 * Callable that does for a banner holder what the interstitial status query does: kind 0 returns 2
 * or 4 for whether a valid banner is loaded, and other kinds return the banner's request id as a
 * string.
 */
package app.gdt;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.Map;
import java.util.concurrent.Callable;

public final class BannerStatusCall implements Callable {
    public final int kind;
    public final ButtonLabels2 bannerHolder;

    public BannerStatusCall(ButtonLabels2 holder, int kind) {
        this.kind = kind;
        this.bannerHolder = holder;
    }

    @Override
    public final Object call() {
        if (this.kind != 0) {
            // Failures while reading extra info are swallowed; the result is then null, as it is
            // when there is no banner or no request_id.
            try {
                UnifiedBannerView targetBanner = this.bannerHolder.banner;

                if (targetBanner != null) {
                    Map extraInfo = targetBanner.getExtraInfo();
                    Object requestId = extraInfo.get("request_id");

                    if (requestId != null) {
                        return requestId.toString();
                    }
                }
            } catch (Throwable ignored) {
            }
            return null;
        }

        UnifiedBannerView targetBanner = this.bannerHolder.banner;
        boolean isValid = (targetBanner != null) && targetBanner.isValid();

        // 2 when a valid banner is loaded, 4 otherwise
        return isValid ? 2 : 4;
    }
}

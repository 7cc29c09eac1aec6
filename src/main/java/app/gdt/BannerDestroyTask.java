/*
 * Runnable acting on the banner held by a ButtonLabels2: kind 0 destroys it if present, and any
 * other kind sends a win notification with the holder's CPM truncated to an int.
 */
package app.gdt;

import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerDestroyTask implements Runnable {
    public final int kind;
    public final ButtonLabels2 bannerHolder;

    public BannerDestroyTask(ButtonLabels2 holder, int kind) {
        this.kind = kind;
        this.bannerHolder = holder;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            UnifiedBannerView banner = this.bannerHolder.banner;
            banner.sendWinNotification((int) this.bannerHolder.getCpm());

        } else {
            UnifiedBannerView banner = this.bannerHolder.banner;
            if (banner != null) {
                banner.destroy();
            }
        }
    }
}

/*
 * Runnable that acts on the interstitial held by an AdDisplayHolder: kind 0 tears the ad down, and
 * any other kind reports a bid win at the holder's CPM.
 */
package app.gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class AdDestroyTask implements Runnable {
    public final int kind;
    public final AdDisplayHolder owner;

    public AdDestroyTask(AdDisplayHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            // The (int) cast drops any fraction of the CPM before it is reported.
            this.owner.ad.sendWinNotification((int) this.owner.getCpm());
        } else {
            AdDisplayHolder ownerHolder = this.owner;
            UnifiedInterstitialAD activeAd = ownerHolder.ad;

            if (activeAd != null) {
                activeAd.destroy();
                // Clearing the field makes later status checks on this holder see no ad.
                ownerHolder.ad = null;
            }
        }
    }
}

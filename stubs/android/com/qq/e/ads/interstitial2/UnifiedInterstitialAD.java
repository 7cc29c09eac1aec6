// Stand-in for the GDT ad SDK (com.qq.e): no ads are shown; only the members the app calls.
package com.qq.e.ads.interstitial2;

/** An interstitial ad; the stand-in never receives one. */
public class UnifiedInterstitialAD {
    public void destroy() {
    }
}

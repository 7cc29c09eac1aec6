// Stand-in for the GDT ad SDK (com.qq.e): no ads are shown; only the members the app calls.
package com.qq.e.ads.banner2;

/** A banner view; the stand-in never receives a banner. */
public class UnifiedBannerView {
    public void destroy() {
    }
}

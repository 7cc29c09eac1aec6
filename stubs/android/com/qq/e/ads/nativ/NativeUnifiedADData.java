// Stand-in for the GDT ad SDK (com.qq.e): no ads are shown; only the members the app calls.
package com.qq.e.ads.nativ;

/** One native ad; the stand-in never delivers any. */
public interface NativeUnifiedADData {
}

// Stand-in for the GDT ad SDK (com.qq.e): no ads are shown; only the members the app calls.
package com.qq.e.ads.splash;

/** A splash ad; the stand-in never receives one. */
public class SplashAD {
}

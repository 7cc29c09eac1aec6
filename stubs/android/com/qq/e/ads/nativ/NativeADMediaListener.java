// Stand-in for the GDT ad SDK (com.qq.e): no ads are shown; only the members the app calls.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    void onVideoInit();
    void onVideoLoading();
    void onVideoReady();
    void onVideoLoaded(int videoDuration);
    void onVideoStart();
    void onVideoPause();
    void onVideoResume();
    void onVideoCompleted();
    void onVideoError(AdError error);
    void onVideoStop();
    void onVideoClicked();
}

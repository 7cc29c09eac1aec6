/*
 * Forwards Kuaishou banner interaction callbacks to the GM ad object held by the bridge context.
 * Click, show and close each build a fresh SparseArray event with their own code and pass it to
 * bridge.mGMAd.apply, while show errors are only logged.
 */
package ks.ads;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsBannerAd;

/**
 * Banner 广告交互监听器。
 * 将 KsBannerAd 的点击、展示、关闭等事件分发给 GMAd 层。
 */
public final class BannerAdListener implements KsBannerAd.BannerAdInteractionListener {

    public final ClassResolverContext bridge;

    public BannerAdListener(ClassResolverContext bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onAdShowError(int code, String msg) {
        MediationApiLog.i("ksBanner", "onAdShowError code: " + code + " msg: " + msg);
    }

    @Override
    public void onAdClicked() {
        // mGMAd is read on every callback, so events that arrive while it is null are dropped
        // instead of throwing.
        if (bridge.mGMAd != null) {
            SparseArray<Object> p = new SparseArray<>();
            ModifierHelper.INSTANCE.putEvent(1009, p, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(p);
        }
    }

    @Override
    public void onAdShow() {
        if (bridge.mGMAd != null) {
            SparseArray<Object> p = new SparseArray<>();
            ModifierHelper.INSTANCE.putEvent(1008, p, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(p);
        }
    }

    @Override
    public void onAdClose() {
        if (bridge.mGMAd != null) {
            SparseArray<Object> p = new SparseArray<>();
            ModifierHelper.INSTANCE.putEvent(1014, p, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(p);
        }
    }
}

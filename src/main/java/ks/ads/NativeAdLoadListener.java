/*
 * Receives Kuaishou native ad load results for a CommentIconActions loader. It wraps the first
 * non-null ad in a KsListenerNotifier and reports it as a success together with the loader's
 * bridge, and it reports an empty list or an SDK error as a failure.
 */
package ks.ads;

import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * 自渲染信息流广告加载监听器。
 * 成功时以首个非空广告通知上层；失败时通知上层。
 */
public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {

    public final CommentIconActions loader;

    public NativeAdLoadListener(CommentIconActions loader) {
        this.loader = loader;
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        MediationAdLoaderBaseFunction loader = this.loader.adLoader;
        if (list == null || list.isEmpty()) {
            loader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        // Only the first non-null ad is reported; if every entry is null, the adLoader gets
        // neither success nor failure.
        for (KsNativeAd ksNativeAd : list) {
            if (ksNativeAd == null) {
                continue;
            }
            KsListenerNotifier nativeBridge = new KsListenerNotifier(
                    this.loader, ksNativeAd, this.loader.slot, this.loader.bridge);
            // Unlike the feed path, success is reported straight away, with no render step first.
            loader.notifyAdSuccess(nativeBridge, this.loader.bridge);
            break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        loader.adLoader.notifyAdFailed(code, msg);
    }
}

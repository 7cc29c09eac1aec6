/*
 * Starts an interstitial load for a KsInterstitialLoader. It parses the loader's ADN id as the
 * Kuaishou position id, builds a KsScene configured from the slot under the "INTERSTITIAL" type,
 * and passes the scene with the listener held by a new ConfirmAction to the SDK load manager.
 */
package ks.ads;

import com.bytedance.msdk.adapter.ks.KsInterstitialLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * 插屏（Interstitial）广告加载任务。
 */
public final class InterstitialLoadTask {

    public final KsInterstitialLoader loader;
    public boolean loading;

    public InterstitialLoadTask(KsInterstitialLoader loader) {
        this.loader = loader;
    }

    public final void loadAd(MediationAdSlotValueSet slotConfig) {
        MediationAdLoaderBaseFunction loaderFn = this.loader;
        long positionId;
        // An id that Long.valueOf cannot parse is reported as failure 80001, and no scene is built
        // or request made.
        try {
            positionId = Long.valueOf(loaderFn.getAdnId());
        } catch (Exception e) {
            loaderFn.notifyAdFailed(80001, "代码位不合法");
            return;
        }

        KsScene.Builder sceneBuilder = new KsScene.Builder(positionId);
        NodeBarMenuContent.configure(sceneBuilder, slotConfig, "INTERSTITIAL");
        KsScene scene = sceneBuilder.build();

        // The ConfirmAction gets this task, the slot and the loader's GM bridge, so results reach
        // the loader through its listener.
        ConfirmAction listener = new ConfirmAction(this, slotConfig, loaderFn.getGMBridge());
        MediationApiLog.i("TMe", "ks_KsInterstitialLoader loadAd");
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, listener.listener);
    }
}

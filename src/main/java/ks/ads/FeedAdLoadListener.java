/*
 * Receives Kuaishou feed ad load results for a CommentIconActions loader. It wraps the first
 * non-null ad in a FeedAdBridge and renders it, either posted or inline depending on the loader's
 * async flag, and reports empty lists or SDK errors to the loader's adLoader as failures.
 */
package ks.ads;


import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * 信息流广告加载监听器。
 * 成功时渲染首个非空广告；失败时通知上层。
 */
public final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {

    public final CommentIconActions loader;

    public FeedAdLoadListener(CommentIconActions loader) {
        this.loader = loader;
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        CommentIconActions self = loader;
        if (list == null || list.isEmpty()) {
            self.adLoader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        // Null entries are skipped, and both branches break after the first usable ad, so later
        // ads are ignored; a list holding only nulls reports neither success nor failure.
        for (KsFeedAd ad : list) {
            if (ad == null) {
                continue;
            }
            FeedAdBridge bridge = new FeedAdBridge(self, ad, self.slot, self.bridge);
            if (self.async) {
                // 投递任务执行渲染
                CoroutinesKt.post(bridge::render);
                break;
            } else {
                bridge.render();
                break;
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        loader.adLoader.notifyAdFailed(code, message);
    }
}

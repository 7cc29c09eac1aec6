/*
 * On render success it picks a context, stores the Kuaishou feed view on the FeedAdBridge and
 * reports success to the loader; on render failure it forwards the code and message to
 * notifyAdFailed.
 */
package ks.ads;

import android.content.Context;
import android.view.View;

/**
 * 信息流广告渲染监听器。
 * 渲染成功后获取 feedView 并通知上层。
 */
public final class FeedRenderListener implements com.kwad.sdk.api.KsFeedAd.AdRenderListener {

    public final FeedAdBridge feed;

    public FeedRenderListener(FeedAdBridge feed) {
        this.feed = feed;
    }

    @Override
    public void onAdRenderSuccess(View view) {
        FeedAdBridge feedSelf = feed;
        Context ctx = feedSelf.loader.contextRef.get();
        // Falls back to the rendered view's own context when contextRef yields null.
        if (ctx == null && view != null) {
            ctx = view.getContext();
        }
        if (feedSelf.feedAd != null && ctx != null) {
            feedSelf.feedView = feedSelf.feedAd.getFeedView(ctx);
        }
        // Success is reported even when no context was found, in which case feedView is left as it
        // was.
        feedSelf.loader.adLoader.notifyAdSuccess(feedSelf, feedSelf.mGMAd);
    }

    @Override
    public void onAdRenderFailed(int code, String msg) {
        feed.loader.adLoader.notifyAdFailed(code, msg);
    }
}

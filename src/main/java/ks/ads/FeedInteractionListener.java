/*
 * Relays Kuaishou feed ad interaction callbacks to the FeedAdBridge's GM ad: click, show and
 * dislike each build a fresh SparseArray with codes 1009, 1008 and 1014 and pass it to
 * mGMAd.apply. The download tip dialog callbacks do nothing.
 */
package ks.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsFeedAd;

/**
 * 信息流广告交互监听器。
 * 将快手的点击、展示、不喜欢事件分发给 GMAd 层。
 */
public final class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

    public final FeedAdBridge feed;

    public FeedInteractionListener(FeedAdBridge feed) {
        this.feed = feed;
    }

    @Override
    public void onAdClicked() {
        // Nothing is sent while the bridge's mGMAd is still null.
        if (feed.mGMAd != null) {
            SparseArray<Object> event = new SparseArray<>();
            ModifierHelper.INSTANCE.putEvent(1009, event, -99999987, -99999985, Void.class);
            feed.mGMAd.apply(event);
        }
    }

    @Override
    public void onAdShow() {
        if (feed.mGMAd != null) {
            SparseArray<Object> event = new SparseArray<>();
            ModifierHelper.INSTANCE.putEvent(1008, event, -99999987, -99999985, Void.class);
            feed.mGMAd.apply(event);
        }
    }

    @Override
    public void onDislikeClicked() {
        if (feed.mGMAd != null) {
            SparseArray<Object> event = new SparseArray<>();
            // Dislike is sent with the same code, 1014, that the banner listener sends on close.
            ModifierHelper.INSTANCE.putEvent(1014, event, -99999987, -99999985, Void.class);
            feed.mGMAd.apply(event);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
        // 下载提示弹窗显示
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        // 下载提示弹窗关闭
    }
}

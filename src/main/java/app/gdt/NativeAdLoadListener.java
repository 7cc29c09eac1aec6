/*
 * Receives the result of a unified native ad request and turns each returned ad into a mediation
 * draw ad. For every ad it builds a GdtNativeDrawAd holding the ad data, the context, the video
 * option and the loader's async flag. It then fills a SparseArray of display, app and bidding
 * values keyed by numeric ids and pushes it through notifyNativeValue. The bridge functions are
 * collected in the order the ads arrive and reported together in one success call. A null or empty
 * list, or a no-ad error, is reported as a failure instead.
 */
package app.gdt;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import tasks.IndexedTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

public final class NativeAdLoadListener implements NativeADUnifiedListener {
    public final MediationAdSlotValueSet slotValueSet;
    public final Context context;
    public final NativeAdLoader loader;

    public NativeAdLoadListener(Context context, MediationAdSlotValueSet slotValueSet, NativeAdLoader loader) {
        this.loader = loader;
        this.slotValueSet = slotValueSet;
        this.context = context;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            //广告加载成功通过listener回调通知
            List<Function<SparseArray<Object>, Object>> mList = new ArrayList<>();
            for (NativeUnifiedADData temp : list) {
                // One bridge is fetched per ad, and that same bridge is what gets added to the
                // success list.
                Function<SparseArray<Object>, Object> function = loader.drawLoader.getGMBridge();
                // Falls back to a default-built option unless the slot carries a VideoOption; a
                // value of any other type is ignored.
                VideoOption defaultOption = new VideoOption.Builder().build();
                if (slotValueSet.getGdtVideoOption() instanceof VideoOption) {
                    defaultOption = (VideoOption) slotValueSet.getGdtVideoOption();
                }
                Context adContext = this.context;
                NativeAdLoader adLoader = this.loader;
                GdtDrawLoader drawLoader = adLoader.drawLoader;
                boolean asyncEnabled = adLoader.asyncEnabled;
                GdtNativeDrawAd ad = new GdtNativeDrawAd(drawLoader, function);
                ad.destroyed = false;
                ad.callback = new IndexedTask(ad, 29);
                ad.context = adContext;
                ad.adData = temp;
                ad.videoOption = defaultOption;
                ad.async = asyncEnabled;
                //通过adValue回调广告数据
                SparseArray<Object> adValue = new SparseArray<>();
                NativeUnifiedADAppMiitInfo nativeUnifiedADAppMiitInfo = temp.getAppMiitInfo();
                if (nativeUnifiedADAppMiitInfo != null) {
                    adValue.put(8056, nativeUnifiedADAppMiitInfo.getAppName());
                    adValue.put(8057, nativeUnifiedADAppMiitInfo.getAuthorName());//For App Ad
                    adValue.put(8078, nativeUnifiedADAppMiitInfo.getPackageSizeBytes());
                    adValue.put(8079, nativeUnifiedADAppMiitInfo.getPermissionsUrl());
                    adValue.put(8080, nativeUnifiedADAppMiitInfo.getPrivacyAgreement());//For App Ad
                    adValue.put(8081, nativeUnifiedADAppMiitInfo.getVersionName());
                    // The description URL has its own try, so a failure there loses only that
                    // entry and keeps the app info already stored.
                    try {
                        adValue.put(8551, nativeUnifiedADAppMiitInfo.getDescriptionUrl());
                    } catch (Throwable ignore) {
                    }
                }
                adValue.put(8045, temp.getTitle());
                adValue.put(8046, temp.getDesc());
                adValue.put(8061, temp.getCTAText());
                adValue.put(8048, temp.getIconUrl());
                adValue.put(8050, temp.getImgUrl());
                adValue.put(8052, temp.getPictureWidth());
                adValue.put(8051, temp.getPictureHeight());
                adValue.put(8053, temp.getImgList());
                adValue.put(8082, (double) temp.getAppScore());
                adValue.put(8049, temp.getTitle());
                // Extra info and the numbered extra map share one try block. If any getter throws,
                // the map is not stored, though 8075 may already have been put.
                try {
                    adValue.put(8075, temp.getExtraInfo());
                    HashMap extraMap = new HashMap();
                    ValueUtil.putExtra(extraMap, 1001, temp.getAdPatternType());
                    ValueUtil.putExtra(extraMap, 1002, temp.isAppAd());
                    ValueUtil.putExtra(extraMap, 1003, temp.isWeChatCanvasAd());
                    ValueUtil.putExtra(extraMap, 1004, temp.getAppStatus());
                    ValueUtil.putExtra(extraMap, 1005, temp.getProgress());
                    ValueUtil.putExtra(extraMap, 1006, temp.getDownloadCount());
                    ValueUtil.putExtra(extraMap, 1007, temp.getAppScore());
                    ValueUtil.putExtra(extraMap, 1008, temp.getAppPrice());
                    ValueUtil.putExtra(extraMap, 1009, temp.getVideoDuration());
                    ValueUtil.putExtra(extraMap, 1010, temp.getPictureWidth());
                    ValueUtil.putExtra(extraMap, 1011, temp.getPictureHeight());
                    ValueUtil.putExtra(extraMap, 1012, temp.getECPMLevel());
                    ValueUtil.putExtra(extraMap, 1013, temp.getButtonText());
                    adValue.put(8564, extraMap);
                } catch (Throwable ignore) {

                }
                adValue.put(8055, temp.isAppAd());//是否是应用广告
                // Client bidding reports the exact eCPM, clamped at zero so a negative value is
                // sent as 0. Multi bidding reports only the eCPM level, and other modes send
                // neither.
                if (ad.isClientBidding()) {//设置Bidding竞价
                    adValue.put(8016, Math.max(temp.getECPM(), 0d));
                } else if (ad.isMultiBidding()) {
                    adValue.put(8058, temp.getECPMLevel());
                }

                // Pattern types map to display codes: 2 gives 5, 1 and 4 give 3, and 3 gives 4.
                // Any other pattern leaves 8060 unset.
                if (temp.getAdPatternType() == 2) {
                    adValue.put(8060, 5);//视频
                } else if (temp.getAdPatternType() == 4 || temp.getAdPatternType() == 1) {
                    adValue.put(8060, 3);//大图
                } else if (temp.getAdPatternType() == 3) {
                    adValue.put(8060, 4);//组图
                }
                // App ads get 4 under 8059, and every other ad gets 3.
                if (temp.isAppAd()) {
                    //应用下载类广告
                    adValue.put(8059, 4);
                } else {
                    adValue.put(8059, 3);
                }
                adValue.put(8033, Boolean.FALSE);
                // Values are pushed before the bridge is added, so each ad is filled in before it
                // is reported.
                ad.notifyNativeValue(adValue);
                mList.add(function);
            }
            loader.drawLoader.notifyAdSuccess(mList);
        } else {
            // A null or empty list counts as a failure with code 80001, even though the request
            // itself succeeded.
            loader.drawLoader.notifyAdFailed(80001, "请求成功，但无广告可用");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error still reports a failure, with code 80001 and a fixed message.
        if (adError != null) {
            loader.drawLoader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            loader.drawLoader.notifyAdFailed(80001, "error is null");
        }
    }
}

/*
 * Adapts a native express ad view to the mediation layer. applyFunction takes numeric function ids
 * and sends each one to render, bidding, teardown or request-id work on the held view. When the
 * async flag is set, view work is handed off: rendering goes to the main thread, and win and loss
 * notices go to the shared single-thread executor in ThreadHelper. Otherwise the work runs inline
 * on the caller's thread. The destroyed flag is volatile because teardown sets it and a separate
 * id reads it back.
 */
package app.gdt;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtNativeAd extends MediationNativeAd {
    public NativeExpressADView nativeAdView;
    public NativeAdLoader loader;
    public volatile boolean destroyed;
    public boolean async;

    public GdtNativeAd(MediationAdLoaderBaseFunction baseFunction, Function<SparseArray<Object>, Object> valueSet) {
        super(baseFunction, valueSet);
    }

    @Override
    public final Object applyFunction(int funId, SparseArray<Object> objectSparseArray, Class typeClass) {
        if (funId == 6083) {
            // render the express view, on the main thread when async
            if (this.async) {
                ThreadHelper.postToMain(new AdActionTask(this, 0));
            } else if (nativeAdView != null) {
                nativeAdView.render();
            }
        } else if (funId == 6081) {
            // In server bidding, the view's own eCPM is echoed back as its bid price before the
            // view is returned.
            if (isServerBidding()) {
                double ecpm = this.nativeAdView.getECPM();
                nativeAdView.setBidECPM(ecpm);
            }
            return nativeAdView;
        } else if (funId == 8135) {
            return true;
        } else if (funId == 8109) {
            // The flag is set first, so a later 8120 query reports true even before the
            // main-thread task queued below has run. The view is also dropped from the loader's
            // shared map.
            destroyed = true;
            HashMap adViewMap = NativeAdLoader.adViewMap;
            if (adViewMap != null) {
                adViewMap.remove(nativeAdView);
            }
            new Handler(Looper.getMainLooper()).post(new AdActionTask(this, 1));
        } else if (funId == 8120) {
            return destroyed;
        } else if (funId == 8142) {
            if (nativeAdView != null) {
                try {
                    if (this.async) {
                        ThreadHelper.executeBackground(new AdActionTask(this, 2));
                    } else {
                        // The cpm is truncated to an int, so 12.9 is sent as 12.
                        nativeAdView.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                }
            }
        } else if (funId == 8144) {
            Map<String, Object> lossMap = MediationValueUtil.objectValue(objectSparseArray.get(8006), Map.class, null);
            if (lossMap != null && nativeAdView != null) {
                try {
                    int lossReason = ValueUtil.toInt(lossMap.get("bidding_lose_reason"));
                    // A reason of -1 sends no loss notice at all.
                    if (lossReason != -1) {
                        if (this.async) {
                            ThreadHelper.executeBackground(new com.google.android.material.datepicker.h_2(this, lossReason, 1));
                        } else {
                            this.nativeAdView.sendLossNotification(0, lossReason, null);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (funId == 8147) {
            if (async) {
                Future<String> future = ThreadHelper.submitTask(new RequestIdCallable(this, 0));
                try {
                    // Waits at most 500 ms for the background lookup. A timeout or failure is
                    // printed and yields null rather than propagating.
                    return future.get(500L, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            } else {
                try {
                    LADI nativeData = this.nativeAdView;
                    if (nativeData != null) {
                        Map<String, Object> extraInfo = nativeData.getExtraInfo();
                        Object requestId = extraInfo.get("request_id");
                        if (requestId != null) {
                            return requestId.toString();
                        }
                    }
                } catch (Throwable ignored) {
                }
                return null;
            }
        }
        // Unhandled ids, and handled ones that don't return early, get the default value for the
        // requested type from checkClassType.
        return MediationValueUtil.checkClassType(typeClass);
    }
}

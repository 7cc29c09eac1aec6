/*
 * Wraps a GDT express native view for the mediation layer, answering integer function codes in
 * applyFunction by rendering, bidding, destroying or querying that view. When isAsync is set, work
 * leaves the calling thread. Rendering is posted to the main thread through ExpressAdRunnable, and
 * win and loss notifications run in the background. The request id comes from a submitted task
 * awaited for at most 500 ms. Destruction is posted to the main looper in both modes, while the
 * destroyed flag is set at once on the calling thread.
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

public final class ExpressNativeAd extends MediationNativeAd {
    public NativeExpressADView expressView;
    /**
     * Volatile because code 8109 sets it on the calling thread while code 8120 may read it back
     * from another thread.
     */
    public volatile boolean destroyed;
    public ScriptImportConfirm holder;
    public boolean isAsync;

    public ExpressNativeAd(MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction, Function function) {
        super(mediationAdLoaderBaseFunction, function);
    }

    @Override
    public Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        // Code 6083 renders the view. With isAsync the render is posted to the main thread, and
        // the null check happens inside the runnable when it runs.
        if (i == 6083) {
            if (isAsync) {
                ThreadHelper.postToMain(new ExpressAdRunnable(this, 0));
            }
            else if (expressView != null) {
                expressView.render();
            }

        } else if (i == 6081) {
            // Under server bidding the view's own eCPM is set as the bid eCPM before the view is
            // returned. This branch dereferences expressView, so it needs a loaded view.
            if (isServerBidding()) {
                expressView.setBidECPM(expressView.getECPM());
            }

            return expressView;

        } else if (i == 8135) {
            return Boolean.TRUE;
        } else if (i == 8109) {
            // The flag is set before the main-thread destroy is posted, so code 8120 reports true
            // at once even though the view is released later. The view is also dropped from the
            // shared static cache map.
            destroyed = true;
            HashMap cache = ScriptImportConfirm.cache;
            if (cache != null) {
                cache.remove(expressView);
            }

            new Handler(Looper.getMainLooper()).post(new ExpressAdRunnable(this, 1));
        } else if (i == 8120) {
            return destroyed;
        } else if (i == 8142) {
            NativeExpressADView nativeExpressADView = expressView;
            if (nativeExpressADView != null) {
                try {
                    // Async win notifications run on a background thread. Any exception while
                    // scheduling or sending is swallowed, and the call still falls through to the
                    // default return.
                    if (isAsync) {
                        ThreadHelper.executeBackground(new ExpressAdRunnable(this, 2));
                    } else {
                        nativeExpressADView.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                }
            }
        } else if (i == 8144) {
            // A loss notification needs the map stored under key 8006 with a bidding_lose_reason
            // entry. ValueUtil.toLossReason returning -1 means no notification is sent.
            Map map = MediationValueUtil.objectValue(sparseArray.get(8006), Map.class, null);
            if (map != null && expressView != null) {
                try {
                    int gdtBiddingLossReason = ValueUtil.toLossReason(map.get("bidding_lose_reason"));
                    if (gdtBiddingLossReason != -1) {
                        if (isAsync) {
                            ThreadHelper.executeBackground(new com.google.android.material.datepicker.h_2(this, gdtBiddingLossReason, 4));
                        } else {
                            expressView.sendLossNotification(0, gdtBiddingLossReason, null);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (i == 8147) {
            if (isAsync) {
                // The async lookup waits at most 500 ms for the submitted task. A timeout,
                // interruption or failure is printed and yields null rather than blocking the
                // caller longer.
                Future task = ThreadHelper.submitTask(new DensityHelper(this, 1));
                try {
                    return (String) task.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
            }

            try {
                LADI nativeExpressADView = expressView;
                if (nativeExpressADView != null) {
                    // The request id is read from the view's extra-info map. A missing entry or
                    // any throwable gives null.
                    Object requestId = nativeExpressADView.getExtraInfo().get("request_id");
                    if (requestId != null) {
                        return requestId.toString();
                    }
                }
            } catch (Throwable e) {
            }
            return null;
        }
        // Codes that do not return above, including 6083, 8109, 8142 and 8144, fall back to
        // MediationValueUtil.checkClassType for the requested class.
        return MediationValueUtil.checkClassType(cls);
    }


}

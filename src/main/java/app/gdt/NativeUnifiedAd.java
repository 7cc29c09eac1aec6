/*
 * Adapts a GDT unified native ad to the mediation layer. applyFunction dispatches integer function
 * codes to binding, media, bidding, download, video and lifecycle operations on adData.
 * bindAdToView moves the developer's views under a NativeAdContainer before handing them to the
 * SDK, and getMediaView supplies one lazily created MediaView that is reused on later binds. When
 * isAsync is set, view and playback calls are posted to the main thread and notifications run in
 * the background. Status queries run on submitted tasks awaited for at most 500 ms, with defaults
 * used on timeout.
 */
package app.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import ad.listener.AdListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class NativeUnifiedAd extends MediationNativeAd {
    public NativeUnifiedADData adData;
    /**
     * Volatile because code 8109 sets it on the calling thread while code 8120 may read it from
     * another.
     */
    public volatile boolean destroyed;
    public Context context;
    public FrameLayout.LayoutParams layoutParams;
    public VideoOption videoOption;
    /**
     * Created by the first successful getMediaView call and reused after that; bindAdToView binds
     * media only once this exists.
     */
    public MediaView mediaView;
    public NodeBarMenuContent mediaListener;
    public boolean isAsync;

    public NativeUnifiedAd(MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction, Function function) {
        super(mediationAdLoaderBaseFunction, function);
    }

    // Maps the GDT app download status to the mediation status code.
    public final int mapAppStatus() {
        // A missing ad reads as status 1, the same value returned for any unrecognised SDK status.
        if (this.adData == null) {
            return 1;
        }
        int appStatus = this.adData.getAppStatus();
        if (appStatus == 0) {
            return 0;
        }
        if (appStatus == 1) {
            return 6;
        }
        if (appStatus == 2) {
            return 8;
        }
        // Statuses are matched as exact values. For example, SDK status 4 gives 2 and 16 gives 4,
        // but a combined value such as 12 matches none and returns 1.
        if (appStatus == 4) {
            return 2;
        }
        if (appStatus == 8) {
            return 5;
        }
        if (appStatus == 16) {
            return 4;
        }
        if (appStatus == 32) {
            return 3;
        }
        if (appStatus != 64) {
            return 1;
        }
        return 7;
    }

    /**
     * Without a loaded adData only the click-view merge happens. Otherwise the view group's
     * children are placed inside a NativeAdContainer at child 0, and then CTA views, the ad
     * itself, the media view and the event listener are bound in that order.
     */
    public final void bindAdToView(Context context, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> customClickViews, MediationViewBinder binder) {
        final NativeUnifiedADData adData = this.adData;
        // Custom click views are appended to the caller's creative-view list, which is changed in
        // place, or to a new list when none was given. The merged list is what the SDK receives as
        // creative views.
        if (customClickViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList<>();
            }
            creativeViews.addAll(customClickViews);
        }
        List<View> finalClickViews = creativeViews;
        if (isServerBidding() && adData != null) {
            adData.setBidECPM(adData.getECPM());
        }
        if (adData != null) {
            // An explicit context takes precedence over the view group's own. viewGroup must be
            // non-null here because its context and children are read.
            Context adContext = context == null ? viewGroup.getContext() : context;
            NativeAdContainer nativeAdContainer;
            // A fresh container is built unless child 0 already is one. Each moved child is tagged
            // as a developer view, so a later bind on the same group takes the reuse branch and
            // keeps that child.
            if (viewGroup.getChildCount() == 0 || !(viewGroup.getChildAt(0) instanceof NativeAdContainer)) {
                // Wrap the developer's views in a new ad container
                nativeAdContainer = new NativeAdContainer(adContext);
                nativeAdContainer.setTag(com.bytedance.msdk.adapter.gdt.R.id_2.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
                while (viewGroup.getChildCount() > 0) {
                    View childAt = viewGroup.getChildAt(0);
                    childAt.setTag(com.bytedance.msdk.adapter.gdt.R.id_2.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    // A view can have only one parent, so each child is detached before it joins
                    // the container. The loop always takes index 0 because the child list shrinks
                    // on each pass.
                    viewGroup.removeViewInLayout(childAt);
                    nativeAdContainer.addView(childAt, childAt.getLayoutParams());
                }
                viewGroup.removeAllViews();
                // -1 is MATCH_PARENT, so the container fills the view group in both dimensions.
                viewGroup.addView(nativeAdContainer, -1, -1);
            } else {
                // Reuse the existing container, dropping any view not tagged as a developer view
                nativeAdContainer = (NativeAdContainer) viewGroup.getChildAt(0);
                int i = 0;
                // The index advances only when a child is kept, because a removal shifts the next
                // child into the same slot. With children dev, other, dev: index 0 is kept, index
                // 1 is removed, and the second dev moves to index 1 and is kept.
                while (i < nativeAdContainer.getChildCount()) {
                    View child = nativeAdContainer.getChildAt(i);
                    if (child != null) {
                        Object tag = child.getTag(com.bytedance.msdk.adapter.gdt.R.id_2.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String) || !((String) tag).equals("tt_gdt_developer_view")) {
                            nativeAdContainer.removeView(child);
                            continue;
                        }
                    }
                    i++;
                }
            }
            if (binder != null) {
                // The media slot is cast to FrameLayout, so binder.mediaViewId must name one. The
                // MediaView is placed there only for image mode 5.
                FrameLayout frameLayout = (FrameLayout) viewGroup.findViewById(binder.mediaViewId);
                if (frameLayout != null && getImageMode() == 5) {
                    MediaView mediaView = getMediaView();
                    frameLayout.removeAllViews();
                    frameLayout.addView(mediaView, -1, -1);
                }
                // CTA views are bound only when the ad has call-to-action text. With a binder, the
                // single view under callToActionId is used; otherwise the merged creative list is
                // used.
                if (!TextUtils.isEmpty(adData.getCTAText())) {
                    View ctaView = viewGroup.findViewById(binder.callToActionId);
                    List<View> ctaViews = new ArrayList<>();
                    ctaViews.add(ctaView);
                    adData.bindCTAViews(ctaViews);
                }
            } else if (finalClickViews != null && !TextUtils.isEmpty(adData.getCTAText())) {
                adData.bindCTAViews(finalClickViews);
            }
            // The SDK receives the container rather than the original view group, together with
            // clickViews and the merged creative list.
            this.adData.bindAdToView(adContext, nativeAdContainer, layoutParams, clickViews, finalClickViews);
            // Media is bound only if getMediaView has already created a view. A default
            // VideoOption is built when none was set.
            if (mediaView != null) {
                adData.bindMediaView(mediaView, videoOption == null ? new VideoOption.Builder().build() : videoOption, mediaListener);
            }
            adData.setNativeAdEventListener(new AdListenerAdapter(this, 2));
        }
    }

    public final MediaView getMediaView() {
        // Returns null without a context. Otherwise every call returns the same MediaView
        // instance, created on the first call with MATCH_PARENT layout params.
        Context context = this.context;
        if (context == null) {
            return null;
        }
        if (this.mediaView == null) {
            MediaView mediaView = new MediaView(context);
            this.mediaView = mediaView;
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
        MediaView mediaView2 = this.mediaView;
        // Detach from any previous parent so it can be added again
        if (mediaView2 != null && mediaView2.getParent() != null) {
            ((ViewGroup) this.mediaView.getParent()).removeView(this.mediaView);
        }
        return this.mediaView;
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        Object obj = null;
        // Codes without their own return value fall back to MediationValueUtil.checkClassType for
        // the requested class. Code 6164 returns the shared MediaView, or null when no context is
        // set.
        if (i == 6164) {
            if (context != null) {
                obj = getMediaView();
            }
            return obj;
        }
        if (i == 8268) {
            if (adData != null) {
                return Double.valueOf(adData.getVideoDuration());
            }
            return MediationValueUtil.checkClassType(cls);
        }
        if (i == 8269) {
            return MediationValueUtil.checkClassType(cls);
        }
        if (i == 8121) {
            // Ready status: 2 when the ad is valid, 4 otherwise
            int status = 4;
            // The async path awaits a submitted task for at most 500 ms. A null result, timeout or
            // exception keeps status 4.
            if (isAsync) {
                Future task = ThreadHelper.submitTask(new ColorPickerState(this, 2));
                try {
                    Integer result = (Integer) task.get(500, TimeUnit.MILLISECONDS);
                    if (result != null) {
                        status = result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isReadyStatusForProto2(status, sparseArray, cls);
            }
            if (adData != null && adData.isValid()) {
                status = 2;
            }
            return isReadyStatusForProto2(status, sparseArray, cls);
        }
        if (i == 8267) {
            if (context != null) {
                return BitmapFactory.decodeResource(context.getResources(), com.bytedance.msdk.adapter.gdt.R.drawable.tt_gdt_logo);
            }
            return MediationValueUtil.checkClassType(cls);
        } else if (i == 8142) {
            NativeUnifiedADData nativeUnifiedADData = this.adData;
            if (nativeUnifiedADData != null) {
                try {
                    // Win notifications under isAsync run in the background. Any exception is
                    // swallowed, and the call still returns the class-type default.
                    if (isAsync) {
                        ThreadHelper.executeBackground(new NodeSideBarContent(this, 5));
                    } else {
                        nativeUnifiedADData.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                }
            }
            return MediationValueUtil.checkClassType(cls);

        } else if (i == 8144) {
            Map map = MediationValueUtil.objectValue(sparseArray.get(8006), Map.class, null);
            if (map != null && this.adData != null) {
                try {
                    // A result of -1 from toLossReason means no loss notification is sent, on
                    // either path.
                    int gdtBiddingLossReason = ValueUtil.toLossReason(map.get("bidding_lose_reason"));
                    if (gdtBiddingLossReason != -1) {
                        if (isAsync) {
                            ThreadHelper.executeBackground(new com.google.android.material.datepicker.h_2(this, gdtBiddingLossReason, 3));

                        } else {
                            this.adData.sendLossNotification(0, gdtBiddingLossReason, null);
                        }
                    }
                } catch (Exception e) {
                }
            }

            return MediationValueUtil.checkClassType(cls);

        } else {
            // Codes 8194, 8191 and 8192 post to the main thread when async. Otherwise they call
            // negativeFeedback, pauseAppDownload or resumeAppDownload directly if an ad is
            // present.
            if (i == 8194) {
                if (isAsync) {
                    ThreadHelper.postToMain(new NodeSideBarContent(this, 6));
                } else if (adData != null) {
                    adData.negativeFeedback();
                }

                return MediationValueUtil.checkClassType(cls);

            }
            if (i == 8191) {
                if (isAsync) {
                    ThreadHelper.postToMain(new NodeSideBarContent(this, 3));
                } else if (adData != null) {
                    adData.pauseAppDownload();
                }


                return MediationValueUtil.checkClassType(cls);

            }
            if (i == 8192) {
                if (isAsync) {
                    ThreadHelper.postToMain(new NodeSideBarContent(this, 4));
                } else if (adData != null) {
                    adData.resumeAppDownload();
                }


                return MediationValueUtil.checkClassType(cls);

            }
            if (i == 8193) {
                if (!isAsync) {
                    return mapAppStatus();
                }
                // The async status defaults to 1, the value mapAppStatus gives for a missing ad,
                // when the task times out after 500 ms, fails or returns null.
                int appStatus = 1;
                Future task2 = ThreadHelper.submitTask(new ColorPickerState(this, 1));
                try {
                    Integer result2 = (Integer) task2.get(500, TimeUnit.MILLISECONDS);
                    if (result2 != null) {
                        appStatus = result2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return appStatus;
            }
            if (i == 8147) {
                if (isAsync) {
                    // The async request-id lookup is bounded to 500 ms, and any failure yields
                    // null. The synchronous path reads request_id from the ad's extra info.
                    Future task3 = ThreadHelper.submitTask(new ColorPickerState(this, 0));

                    try {
                        return (String) task3.get(500, TimeUnit.MILLISECONDS);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                try {
                    if (adData != null) {
                        Object requestId = adData.getExtraInfo().get("request_id");
                        if (requestId != null) {
                            return requestId.toString();
                        }
                    }
                } catch (Throwable e) {
                }
                return null;

            } else if (i == 8109) {
                // The flag is set before the release is posted to the main looper, so code 8120
                // reports true at once. This post happens whether or not isAsync is set.
                destroyed = true;
                new Handler(Looper.getMainLooper()).post(new NodeSideBarContent(this, 2));
                return MediationValueUtil.checkClassType(cls);

            } else if (i == 8120) {
                return destroyed;

            } else if (i == 8148) {
                // Codes 8148 and 8149 resume the ad and pause its video, on the main thread when
                // async or directly if an ad is present.
                if (isAsync) {
                    ThreadHelper.postToMain(new NodeSideBarContent(this, 0));
                } else if (adData != null) {
                    adData.resume();
                }

                return MediationValueUtil.checkClassType(cls);

            } else if (i == 8149) {
                if (isAsync) {
                    ThreadHelper.postToMain(new NodeSideBarContent(this, 1));
                } else if (adData != null) {
                    adData.pauseVideo();
                }
                return MediationValueUtil.checkClassType(cls);

            } else if (i == 8159) {
                // The binding arguments are read from fixed keys and may each be null. The binder
                // value is converted before a synchronous bind but handed unconverted to the
                // posted task in the async case.
                Activity activity = MediationValueUtil.objectValue(sparseArray.get(20033), Activity.class, null);
                ViewGroup viewGroup = MediationValueUtil.objectValue(sparseArray.get(8067), ViewGroup.class, null);
                List<View> clickViews = MediationValueUtil.objectValue(sparseArray.get(8068), List.class, null);
                List<View> creativeViews = MediationValueUtil.objectValue(sparseArray.get(8069), List.class, null);
                List<View> customClickViews = MediationValueUtil.objectValue(sparseArray.get(8070), List.class, null);
                Object viewBinderValue = MediationValueUtil.objectValue(sparseArray.get(8071), Object.class, null);
                if (!isAsync) {
                    bindAdToView(activity, viewGroup, clickViews, creativeViews, customClickViews, ValueUtil.toViewBinder(MediationValueUtil.covertToFunction(viewBinderValue)));
                } else {
                    ThreadHelper.postToMain(new LocalScrollState(this, activity, viewGroup, clickViews, creativeViews, customClickViews, viewBinderValue, 1));
                }


                return MediationValueUtil.checkClassType(cls);

            }

            return MediationValueUtil.checkClassType(cls);
        }

    }

}

/*
 * Presents a native ad to its caller by forwarding actions to a single invoker function. The
 * constructor asks that function once for a snapshot of values; plain getters read fixed keys from
 * it, and nested getters wrap objects stored in it in their own wrapper types. Action methods
 * instead build a SparseArray with an operation code under -99999987, the class the result is
 * treated as under -99999985, and positional arguments under keys 0 upward, then call
 * invoker.apply. Listener arguments are wrapped in adapter classes before they are handed over.
 */
package com.lorradex.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.annotation.ApiVersion;
import com.lorradex.customvideo.CustomVideoImpl;
import com.lorradex.dislike.DislikeCallbackAdapter;
import com.lorradex.draw.DrawVideoListenerAdapter;
import com.lorradex.interaction.EasyPlayWidgetAdapter;
import com.lorradex.interaction.ExpressRenderAdapter;
import com.lorradex.interaction.InteractionListenerAdapter;
import com.lorradex.listener.AdInteractionListenerAdapter;
import com.lorradex.listener.DownloadListenerAdapter;
import com.lorradex.mediation.MediationManagerImpl;
import com.lorradex.values.PluginDefaults;
import com.lorradex.video.VideoAdListenerAdapter;
import com.lorradex.video.VideoRewardListenerAdapter;
import com.lorradex.viewevent.ViewEventAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.math.ArgEditDialog;
import app.math.ClassResolverContext;
import app.math.ColorProvider;
import app.math.ColumnContentLambda;
import app.math.ImportClickHandler;
import app.math.EditorModel;
import app.math.EditorViewModel;
import app.math.FolderRepository;
import app.math.Image2;
import app.math.LogEntry;
import app.math.NodeBarIcons;
import app.math.PromotionEffect;
import app.math.ScriptClickAction;
import app.math.ScriptImportConfirm;
import app.math.DownloadController;
import app.math.FilterWords;

@ApiVersion({0,1,8,9})
public class NativeAd {
    //透传数据保存
    public ValueSet values = PluginDefaults.EMPTY_VALUES;
    // This field is non-null after construction, because a null argument is swapped for
    // PluginDefaults.NULL_HANDLER. The action methods rely on that when they call apply directly.
    public final Function<SparseArray<Object>, Object> invoker;

    public NativeAd(Function<SparseArray<Object>, Object> invoker) {
        if (invoker == null) {
            invoker = PluginDefaults.NULL_HANDLER;
        }
        this.invoker = invoker;

        // Code -99999986 together with SparseArray.class asks for the values. Any reply that is
        // not a SparseArray, including null, leaves values at PluginDefaults.EMPTY_VALUES.
        SparseArray args = new SparseArray();
        args.put(-99999987, -99999986);
        args.put(-99999985, SparseArray.class);

        Object result = invoker.apply(args);
        if (result instanceof SparseArray) {
            SparseArray sparseArray = (SparseArray) result;
            values = PluginDefaults.toValueSet(sparseArray).build();
        }
    }

    // Getters like this one read the snapshot taken in the constructor and make no invoker call.
    // They return what was fetched at construction, not a fresh value.
    public Bitmap getAdLogo() {
        return values.objectValue(140002, Bitmap.class);
    }

    public View getAdView() {
        return values.objectValue(140016, View.class);
    }

    // Height reads key 160004 and width reads 160003, the reverse of the order in which the two
    // getters are declared.
    public int getAdViewHeight() {
        return values.intValue(160004);
    }

    public int getAdViewWidth() {
        return values.intValue(160003);
    }

    public int getAppCommentNum() {
        return values.intValue(140006);
    }

    public int getAppScore() {
        return values.intValue(140005);
    }

    public int getAppSize() {
        return values.intValue(140007);
    }

    public String getButtonText() {
        return values.stringValue(140018);
    }

    /**
     * NESTED RETURN TYPE
     */
    public NodeBarIcons getComplianceInfo() {
        // Each call unwraps the stored object and builds a new wrapper around it, so callers get a
        // distinct instance per call rather than a cached one.
        return new ComplianceInfoImpl(InvokerUtils.unwrap(values.objectValue(140014, Object.class)));
    }

    /**
     * NESTED RETURN TYPE
     */
    public EditorModel getCustomVideo() {
        return new CustomVideoImpl(InvokerUtils.unwrap(values.objectValue(160002, Object.class)));
    }

    public String getDescription() {
        return values.stringValue(140004);
    }

    /**
     * CLASS CALLBACK
     */
    public EditorViewModel getDislikeDialog(Activity activity) {
        // Unlike the snapshot getters, this asks the invoker live, with code 140101. Object.class
        // accompanies a result that is actually used, and that result is unwrapped into a new
        // DislikeDialogImpl.
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 140101);
        args.put(-99999985, Object.class);
        args.put(0, activity);

        Object result = invoker.apply(args);
        return new DislikeDialogImpl(InvokerUtils.unwrap(result));
    }

    /**
     * NESTED RETURN TYPE
     */
    public FilterWords getDislikeInfo() {
        // The FilterWordsInfo constructor calls the unwrapped function once to fetch its own
        // values, so each call here costs one extra invoker round trip.
        return new FilterWordsInfo(InvokerUtils.unwrap(values.objectValue(140013, Object.class)));
    }

    /**
     * NESTED RETURN TYPE
     */
    public DownloadController getDownloadStatusController() {
        // The returned controller holds only the unwrapped function. Its status and cancel methods
        // call that function directly, without going back through this NativeAd.
        return new DownloadControllerImpl(InvokerUtils.unwrap(values.objectValue(140015, Object.class)));
    }

    /**
     * NESTED RETURN TYPE
     */
    public Image2 getIcon() {
        // Builds a new ImageInfo, which queries the unwrapped function for its values as soon as
        // it is constructed.
        return new ImageInfo(InvokerUtils.unwrap(values.objectValue(140009, Object.class)));
    }

    /**
     * NESTED RETURN TYPE
     */
    public List<Image2> getImageList() {
        // A missing list becomes empty. Every element turns into an ImageInfo that queries its own
        // function on construction, so a list of three images costs three calls.
        List originImage = values.objectValue(140010, List.class);
        if (originImage == null) {
            originImage = new ArrayList(0);
        }

        List<Image2> imageInfoList = new ArrayList<Image2>();
        for (Object i : originImage) {
            imageInfoList.add(new ImageInfo(InvokerUtils.unwrap(i)));
        }

        return imageInfoList;
    }

    public int getImageMode() {
        return values.intValue(140012);
    }

    public int getInteractionType() {
        return values.intValue(140011);
    }

    public Map<String, Object> getMediaExtraInfo() {
        // Returns the stored map through an unchecked generic conversion, so its key and value
        // types are not checked here.
        return values.objectValue(140017, Map.class);
    }

    /**
     * NESTED RETURN TYPE
     */
    public v4.MediationManager getMediationManager() {
        // Unlike the other nested getters, this does not read the snapshot. It calls the invoker
        // with code 140116 on every call and wraps whatever comes back.
        SparseArray args = new SparseArray(2);
        args.put(-99999987, 140116);
        args.put(-99999985, Void.class);

        return new MediationManagerImpl(InvokerUtils.unwrap(invoker.apply(args)));
    }

    public String getSource() {
        return values.stringValue(140008);
    }

    public String getTitle() {
        return values.stringValue(140003);
    }

    /**
     * NESTED RETURN TYPE
     */
    public Image2 getVideoCoverImage() {
        return new ImageInfo(InvokerUtils.unwrap(values.objectValue(140001, Object.class)));
    }

    public double getVideoDuration() {
        return values.doubleValue(160001);
    }

    // Keys 0 to 2 carry the arguments in parameter order. The Double is stored boxed, so a null
    // price is forwarded as null.
    public void loss(Double auctionPrice, String lossWinnerPrice, String adnId) {
        SparseArray args = new SparseArray(5);
        args.put(-99999987, 210102);
        args.put(-99999985, Void.class);
        args.put(0, auctionPrice);
        args.put(1, lossWinnerPrice);
        args.put(2, adnId);

        invoker.apply(args);
    }

    public void registerViewForInteraction(final ViewGroup containingView,
                                           final View clickView,
                                           final ScriptClickAction listener) {
        // Slots 0 to 2 hold the container, the click view and the listener adapter. The longer
        // overloads below use their own codes (140104 to 140107 and 140117), so the operation code
        // also tells the receiver which slot layout applies.
        final SparseArray sparseArray = new SparseArray(5);
        sparseArray.put(-99999987, 140103);
        sparseArray.put(-99999985, Void.class);

        sparseArray.put(0, containingView);
        sparseArray.put(1, clickView);
        sparseArray.put(2, new InteractionListenerAdapter(listener));

        invoker.apply(sparseArray);
    }

    // Carries only the two header keys and no arguments; the reply is discarded, which matches the
    // Void.class marker.
    public void render() {

        SparseArray args = new SparseArray(2);
        args.put(-99999987, 140110);
        args.put(-99999985, Void.class);

        invoker.apply(args);
    }

    public void setActivityForDownloadApp(Activity activity) {

        // The activity goes into slot 0 as given, with no wrapping.
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 140109);
        args.put(-99999985, Void.class);
        args.put(0, activity);

        invoker.apply(args);
    }

    /**
     * LISTENER CALLBACK
     */
    public void setAdInteractionListener(ClassResolverContext adInteractionListener) {
        // The other side receives an AdInteractionListenerAdapter around the caller's listener,
        // not the listener itself.
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 210104);
        args.put(-99999985, Void.class);
        args.put(0, new AdInteractionListenerAdapter(adInteractionListener));

        invoker.apply(args);
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

        // The boolean is autoboxed into slot 0. Put order does not matter here because SparseArray
        // keeps its keys sorted on insert.
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 170101);
        args.put(0, canInterruptVideoPlay);
        args.put(-99999985, Void.class);

        invoker.apply(args);
    }


    /**
     * PROXY CALLBACK
     */
    public void setDislikeCallback(Activity activity, ColorProvider dislikeCallback) {
        // The activity goes in slot 0 and the wrapped callback in slot 1; the two must keep these
        // positions.
        SparseArray args = new SparseArray(4);
        args.put(-99999987, 140112);
        args.put(-99999985, Void.class);
        args.put(0, activity);
        args.put(1, new DislikeCallbackAdapter(dislikeCallback));

        invoker.apply(args);
    }

    public void setDislikeDialog(FolderRepository builderFunction) {
        SparseArray args = new SparseArray(6);
        args.put(-99999987, 140113);
        args.put(-99999985, Void.class);
        args.put(0, builderFunction);
        // always throws NullPointerException
        throw null;
    }

    /**
     * LISTENER CALLBACK
     */
    public void setDownloadListener(ImportClickHandler appDownloadListener) {
        // The download listener is wrapped in DownloadListenerAdapter before it goes into slot 0.
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 140108);
        args.put(-99999985, Void.class);
        args.put(0, new DownloadListenerAdapter(appDownloadListener));

        invoker.apply(args);
    }

    public void setDrawVideoListener(ColumnContentLambda drawVideoListener) {
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 170103);
        args.put(-99999985, Void.class);
        // The draw video listener is wrapped in DrawVideoListenerAdapter, following the same
        // single-argument layout as the other listener setters.
        args.put(0, new DrawVideoListenerAdapter(drawVideoListener));

        invoker.apply(args);
    }

    /**
     * LISTENER CALLBACK
     */
    public void setEasyPlayWidgetListener(ArgEditDialog easyPlayWidgetListener) {

        SparseArray args = new SparseArray(3);
        args.put(-99999987, 140119);
        args.put(0, new EasyPlayWidgetAdapter(easyPlayWidgetListener));
        args.put(-99999985, Void.class);

        invoker.apply(args);
    }

    /**
     * LISTENER CALLBACK
     */
    public void setExpressRenderListener(ScriptImportConfirm renderListener) {
        // Besides the adapter in slot 0, slot 1 always carries the integer 0, and the caller has
        // no way to change it.
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 140111);
        args.put(-99999985, Void.class);
        args.put(0, new ExpressRenderAdapter(renderListener));
        args.put(1, 0);

        invoker.apply(args);
    }

    public void setPauseIcon(Bitmap pauseIcon, int iconSize) {
        // iconSize is autoboxed to an Integer in slot 1, next to the bitmap in slot 0.
        SparseArray args = new SparseArray(4);
        args.put(-99999987, 170102);
        args.put(-99999985, Void.class);
        args.put(0, pauseIcon);
        args.put(1, iconSize);

        invoker.apply(args);
    }

    // Uses the same boxing as win and loss: the price is forwarded untouched, null included.
    public void setPrice(Double price) {
        SparseArray args = new SparseArray(3);
        args.put(-99999987, 210103);
        args.put(-99999985, Void.class);
        args.put(0, price);

        invoker.apply(args);
    }

    /**
     * LISTENER CALLBACK
     */
    public void setVideoAdListener(LogEntry videoLifecycleListener) {

        SparseArray args = new SparseArray(3);
        args.put(-99999987, 160101);
        args.put(-99999985, Void.class);
        // The lifecycle listener reaches the other side only through VideoAdListenerAdapter.
        args.put(0, new VideoAdListenerAdapter(videoLifecycleListener));

        invoker.apply(args);
    }

    /**
     * LISTENER CALLBACK
     */
    public void setVideoRewardListener(PromotionEffect listener) {
        final SparseArray args = new SparseArray(3);
        args.put(-99999987, 160102);
        args.put(-99999985, Void.class);
        args.put(0, new VideoRewardListenerAdapter(listener));

        invoker.apply(args);
    }

    public void showInteractionExpressAd(Activity activity) {
        final SparseArray args = new SparseArray(3);
        args.put(-99999987, 140115);
        args.put(-99999985, Void.class);
        // The activity is passed in slot 0 under code 140115; the reply is ignored.
        args.put(0, activity);

        invoker.apply(args);
    }

    public void uploadDislikeEvent(String logExtra) {
        final SparseArray args = new SparseArray(3);
        args.put(-99999987, 140118);
        args.put(-99999985, Void.class);
        // logExtra is forwarded as is in slot 0.
        args.put(0, logExtra);

        invoker.apply(args);
    }

    public void win(Double secondPriceLevelPrice) {
        final SparseArray args = new SparseArray(3);
        args.put(-99999987, 210101);
        args.put(-99999985, Void.class);
        // The second price is sent boxed in slot 0 under code 210101, the counterpart of loss's
        // 210102.
        args.put(0, secondPriceLevelPrice);

        invoker.apply(args);
    }

    public EditorViewModel getDislikeDialog(final FolderRepository dislikeDialogBuilder) {
        final SparseArray sparseArray = new SparseArray(4);
        sparseArray.put(-99999987, 140102);
        sparseArray.put(-99999985, Function.class);
        sparseArray.put(0, dislikeDialogBuilder);

        throw null;
    }

    public void registerViewForInteraction(final ViewGroup containingView,
                                           final List<View> triggerViews,
                                           final List<View> closeViews,
                                           final ScriptClickAction listener) {
        // The list references themselves go into slots 1 and 2, and nothing here copies them. The
        // listener adapter moves to slot 3.
        final SparseArray sparseArray = new SparseArray(6);
        sparseArray.put(-99999987, 140104);
        sparseArray.put(-99999985, Void.class);

        sparseArray.put(0, containingView);
        sparseArray.put(1, triggerViews);
        sparseArray.put(2, closeViews);
        sparseArray.put(3, new InteractionListenerAdapter(listener));

        invoker.apply(sparseArray);
    }

    public void registerViewForInteraction(final ViewGroup containingView,
                                           final List<View> triggerViews,
                                           final List<View> closeViews,
                                           final View dislikeView,
                                           final ScriptClickAction listener) {
        // Adds the dislike view at slot 3, which pushes the listener adapter to slot 4.
        final SparseArray sparseArray = new SparseArray(7);
        sparseArray.put(-99999987, 140105);
        sparseArray.put(-99999985, Void.class);

        sparseArray.put(0, containingView);
        sparseArray.put(1, triggerViews);
        sparseArray.put(2, closeViews);
        sparseArray.put(3, dislikeView);
        sparseArray.put(4, new InteractionListenerAdapter(listener));

        invoker.apply(sparseArray);
    }

    public void registerViewForInteraction(final ViewGroup containingView,
                                           final List<View> triggerViews,
                                           final List<View> closeViews,
                                           final List<View> creativeViews,
                                           final View dislikeView,
                                           final ScriptClickAction listener) {
        // Creative views take slot 3, so the dislike view and the listener shift to slots 4 and 5
        // compared with the overload above.
        final SparseArray sparseArray = new SparseArray(8);
        sparseArray.put(-99999987, 140106);
        sparseArray.put(-99999985, Void.class);

        sparseArray.put(0, containingView);
        sparseArray.put(1, triggerViews);
        sparseArray.put(2, closeViews);
        sparseArray.put(3, creativeViews);
        sparseArray.put(4, dislikeView);
        sparseArray.put(5, new InteractionListenerAdapter(listener));

        invoker.apply(sparseArray);
    }

    public void registerViewForInteraction(final ViewGroup containingView,
                                           final List<View> triggerViews,
                                           final List<View> closeViews,
                                           final List<View> clickViews,
                                           final List<View> creativeViews,
                                           final View dislikeView,
                                           final ScriptClickAction listener) {
        // Full layout: container 0, trigger 1, close 2, click 3, creative 4, dislike 5, listener
        // 6. The capacity of nine covers these seven arguments plus the two header keys.
        final SparseArray sparseArray = new SparseArray(9);
        sparseArray.put(-99999987, 140107);
        sparseArray.put(-99999985, Void.class);

        sparseArray.put(0, containingView);
        sparseArray.put(1, triggerViews);
        sparseArray.put(2, closeViews);
        sparseArray.put(3, clickViews);
        sparseArray.put(4, creativeViews);
        sparseArray.put(5, dislikeView);
        sparseArray.put(6, new InteractionListenerAdapter(listener));

        invoker.apply(sparseArray);
    }

    public void registerViewForInteraction(final Activity activity,
                                           final ViewGroup containingView,
                                           final List<View> triggerViews,
                                           final List<View> closeViews,
                                           final List<View> clickViews,
                                           final ScriptClickAction listener,
                                           final p4.ViewEventListener viewListener) {
        // The activity takes slot 0, which shifts the container to slot 1. A second adapter, for
        // the view event listener, fills slot 6; this variant has no dislike or creative view
        // slot.
        final SparseArray sparseArray = new SparseArray(9);
        sparseArray.put(-99999987, 140117);
        sparseArray.put(-99999985, Void.class);

        sparseArray.put(0, activity);
        sparseArray.put(1, containingView);
        sparseArray.put(2, triggerViews);
        sparseArray.put(3, closeViews);
        sparseArray.put(4, clickViews);
        sparseArray.put(5, new InteractionListenerAdapter(listener));
        sparseArray.put(6, new ViewEventAdapter(viewListener));

        invoker.apply(sparseArray);
    }

    // Sends only the header keys. Nothing here clears values or invoker, so the getters still
    // answer from the snapshot afterwards.
    public void destroy() {
        final SparseArray sparseArray = new SparseArray(2);
        sparseArray.put(-99999987, 140114);
        sparseArray.put(-99999985, Void.class);

        invoker.apply(sparseArray);
    }

}

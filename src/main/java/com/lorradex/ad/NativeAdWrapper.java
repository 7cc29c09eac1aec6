/*
 * Exposes one native ad through a single invoker function. The constructor fetches a SparseArray
 * of ad data once and keeps it as a ValueSet; the plain getters read scalars and objects from that
 * set by fixed keys. Action methods build a fresh SparseArray request per call, put arguments at
 * indices 0, 1, 2 in parameter order and pass it to the invoker. Nested objects such as images,
 * compliance info or the dislike dialog are returned by unwrapping the stored or returned object
 * into its own invoker and handing that to a wrapper class, and listener arguments are wrapped in
 * adapters before being sent.
 */
package com.lorradex.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;

import com.lorradex.dislike.DislikeCallbackAdapter;
import com.lorradex.interaction.EasyPlayWidgetAdapter;
import com.lorradex.interaction.ExpressRenderAdapter;
import com.lorradex.interaction.InteractionListenerAdapter;
import com.lorradex.in.AdInteractionListenerAdapter;
import com.lorradex.in.DownloadListenerAdapter;
import com.lorradex.video.VideoAdListenerAdapter;
import com.lorradex.video.VideoRewardListenerAdapter;
import com.lorradex.mediation.MediationManagerImpl;
import com.lorradex.plugin.PluginDefaults;
import com.lorradex.media.CustomVideoImpl;
import com.lorradex.annotation.ApiVersion;
import com.lorradex.event.ViewEventAdapter;
import helper.ModifierHelper;
import p4.ViewEventListener;
import v4.MediationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.math.ArgEditDialog;
import app.math.ClassResolverContext;
import app.math.ColorProvider;
import app.math.ComplianceInfo;
import app.math.DownloadController;
import app.math.EditorModel;
import app.math.EditorViewModel;
import app.math.FilterWords;
import app.math.FolderRepository;
import app.math.Image2;
import app.math.ImportClickHandler;
import app.math.LogEntry;
import app.math.PromotionEffect;
import app.math.ScriptClickAction;
import app.math.ScriptImportConfirm;

/**
 * Native ad whose data is read from the invoker's value set and whose actions are sent to the invoker.
 * Each request carries the call id under key -99999987 and the expected return type under key -99999985.
 */
@ApiVersion(value = {0, 1, 8, 122,})
public class NativeAdWrapper {
	// Starts as PluginDefaults.DEFAULT_VALUES and is assigned in this class only by the
	// constructor, and only when the invoker answers with a SparseArray; otherwise every getter
	// below reads from the defaults.
	public ValueSet valueSet = PluginDefaults.DEFAULT_VALUES;

	// Never null after construction, because the constructor substitutes
	// PluginDefaults.DEFAULT_INVOKER for a null action; every request in this class goes through
	// it.
	public final Function<SparseArray<Object>, Object> invoker;

	public NativeAdWrapper(Function<SparseArray<Object>, Object> action) {
		invoker = action != null ? action : PluginDefaults.DEFAULT_INVOKER;
		SparseArray<Object> update = new SparseArray<>();
		// The data request passes call id -99999986 and SparseArray.class to populate, which is
		// why the reply is checked with instanceof before the cast.
		ModifierHelper.populate(-99999986, update, -99999987, -99999985, SparseArray.class);
		Object result = invoker.apply(update);
		// Any other reply, null included, leaves valueSet at the defaults instead of failing, so
		// construction does not depend on the data request succeeding.
		if (result instanceof SparseArray) {
			SparseArray<Object> ret = (SparseArray<Object>) result;
			valueSet = PluginDefaults.wrap(ret).valueSet();
		}
	}

	public void destroy() {
		// Capacity 2 fits only the two header entries; throughout the class the initial capacity
		// is the argument count plus two, e.g. loss sends three values and uses 5. It is only a
		// sizing hint, since SparseArray grows as needed.
		SparseArray<Object> query = new SparseArray<>(2);
		ModifierHelper.populate(140114, query, -99999987, -99999985, Void.class);
		invoker.apply(query);
	}

	public Image2 getIcon() {
		ValueSet update = valueSet;
		Object data = update.objectValue(140009, Object.class);
		// Object-valued entries are not returned as they are: ObjectUnwrapper.unwrap turns the
		// stored object into an invoker function and ImageInfo wraps that, the same pattern as
		// getComplianceInfo, getCustomVideo, getDislikeInfo and getDownloadStatusController.
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(data);
		return new ImageInfo(unwrapped);
	}

	public Bitmap getAdLogo() {
		return valueSet.objectValue(140002, Bitmap.class);
	}

	public View getAdView() {
		return valueSet.objectValue(140016, View.class);
	}

	public int getAdViewHeight() {
		return valueSet.intValue(160004);
	}

	public int getAdViewWidth() {
		return valueSet.intValue(160003);
	}

	public int getAppCommentNum() {
		return valueSet.intValue(140006);
	}

	public int getAppScore() {
		return valueSet.intValue(140005);
	}

	public int getAppSize() {
		return valueSet.intValue(140007);
	}

	public String getButtonText() {
		return valueSet.stringValue(140018);
	}

	public ComplianceInfo getComplianceInfo() {
		ValueSet update = valueSet;
		Object data = update.objectValue(140014, Object.class);
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(data);
		return new ComplianceInfoImpl(unwrapped);
	}

	public EditorModel getCustomVideo() {
		ValueSet update = valueSet;
		Object data = update.objectValue(160002, Object.class);
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(data);
		return new CustomVideoImpl(unwrapped);
	}

	public String getDescription() {
		return valueSet.stringValue(140004);
	}

	public EditorViewModel getDislikeDialog(Activity activity) {
		// Unlike the getters, the dislike dialog is fetched by a live request on each call, with
		// the activity at index 0.
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(140101, query, -99999987, -99999985, Object.class);
		query.put(0, activity);
		Object result = invoker.apply(query);
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(result);
		// DislikeDialogImpl falls back to the default invoker if unwrapping yields null, so the
		// returned dialog is always usable for calls.
		return new DislikeDialogImpl(unwrapped);
	}

	public FilterWords getDislikeInfo() {
		ValueSet update = valueSet;
		Object data = update.objectValue(140013, Object.class);
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(data);
		return new FilterWordsInfo(unwrapped);
	}

	public DownloadController getDownloadStatusController() {
		ValueSet update = valueSet;
		Object data = update.objectValue(140015, Object.class);
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(data);
		return new DownloadControllerImpl(unwrapped);
	}

	public Map<String, Object> getMediaExtraInfo() {
		return valueSet.objectValue(140017, Map.class);
	}

	public MediationManager getMediationManager() {
		SparseArray<Object> query = new SparseArray<>(2);
		// The header keys are written directly instead of through populate, and the expected type
		// is Function.class rather than Object.class; the reply is then unwrapped for
		// MediationManagerImpl.
		query.put(-99999987, 140116);
		query.put(-99999985, Function.class);
		Object result = invoker.apply(query);
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(result);
		return new MediationManagerImpl(unwrapped);
	}

	public String getSource() {
		return valueSet.stringValue(140008);
	}

	public Image2 getVideoCoverImage() {
		// Read from the stored set at key 140001 rather than requested, and wrapped exactly like
		// getIcon.
		Object result = valueSet.objectValue(140001, Object.class);
		Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(result);
		return new ImageInfo(unwrapped);
	}

	public String getTitle() {
		return valueSet.stringValue(140003);
	}

	public List<Image2> getImageList() {
		Object data = valueSet.objectValue(140010, List.class);
		// A missing list yields an empty result instead of null.
		List<?> rawList = data == null ? new ArrayList<>(0) : (List<?>) data;
		ArrayList list = new ArrayList();

		// Each stored element is unwrapped and wrapped in a new ImageInfo in the same order, so
		// the result is a new ArrayList with as many entries as the stored list, rebuilt on every
		// call.
		for (Iterator iterator = rawList.iterator(); iterator.hasNext(); ) {
			Object o = iterator.next();
			Function<SparseArray<Object>, Object> unwrapped = ObjectUnwrapper.unwrap(o);
			ImageInfo imageInfo = new ImageInfo(unwrapped);
			list.add(imageInfo);
		}

		return list;
	}

	public int getInteractionType() {
		return valueSet.intValue(140011);
	}

	public int getImageMode() {
		return valueSet.intValue(140012);
	}

	public double getVideoDuration() {
		return valueSet.doubleValue(160001);
	}

	public void setActivityForDownloadApp(Activity activity) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(140109, query, -99999987, -99999985, Void.class);
		// The activity is sent as it is at index 0, without an adapter.
		query.put(0, activity);
		this.invoker.apply(query);
	}

	public void loss(Double ep, String reason, String pop) {
		SparseArray<Object> query = new SparseArray<>(5);
		ModifierHelper.populate(210102, query, -99999987, -99999985, Void.class);
		// The three values go at indices 0, 1 and 2 in parameter order; nothing here checks them,
		// so nulls are sent as they are.
		query.put(0, ep);
		query.put(1, reason);
		query.put(2, pop);
		invoker.apply(query);
	}

	public void setDownloadListener(ImportClickHandler listener) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(140108, query, -99999987, -99999985, Void.class);
		// The invoker receives the adapter, not the caller's listener, and a new adapter is built
		// on each call; the other listener setters below follow the same rule.
		query.put(0, new DownloadListenerAdapter(listener));
		invoker.apply(query);
	}

	public void setAdInteractionListener(ClassResolverContext adInteractionListener) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(210104, query, -99999987, -99999985, Void.class);
		query.put(0, new AdInteractionListenerAdapter(adInteractionListener));
		invoker.apply(query);
	}

	public void setExpressRenderListener(ScriptImportConfirm expressRenderListener) {
		SparseArray<Object> query = new SparseArray<>(4);
		ModifierHelper.populate(140111, query, -99999987, -99999985, Void.class);

		query.put(0, new ExpressRenderAdapter(expressRenderListener));
		// Besides the adapter at index 0, a fixed 0 is sent at index 1, which is why the capacity
		// is 4 rather than 3.
		query.put(1, 0);
		invoker.apply(query);
	}

	public void uploadDislikeEvent(String extraJson) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(140118, query, -99999987, -99999985, Void.class);
		// The string is forwarded unchanged at index 0; this class does not check that it is JSON.
		query.put(0, extraJson);
		invoker.apply(query);
	}

	public void win(Double price) {
		SparseArray query = new SparseArray<>(3);
		ModifierHelper.populate(210101, query, -99999987, -99999985, Void.class);
		// The price is sent at index 0 as a boxed Double, so null is passed through; setPrice uses
		// the same layout under call id 210103.
		query.put(0, price);
		invoker.apply(query);
	}

	public void setDislikeDialog(FolderRepository dislikeDialog) {
		SparseArray  query = new SparseArray<>(4);
		ModifierHelper.populate(140113, query, -99999987, -99999985, Void.class);
		query.put(0, dislikeDialog);
		// Always throws; the request is never sent.
		throw null;
	}

	public EditorViewModel getDislikeDialog(FolderRepository dislikeDialog) {
		SparseArray query = new SparseArray<>(4);
		ModifierHelper.populate(140102, query, -99999987, -99999985, Object.class);
		query.put(0, dislikeDialog);
		// Always throws; the request is never sent.
		throw null;
	}

	public void setVideoAdListener(LogEntry videoAdListener) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(160101, query, -99999987, -99999985, Void.class);
		// Video start and reward listeners use separate call ids, 160101 here and 160102 below,
		// each with its own adapter type.
		query.put(0, new VideoAdListenerAdapter(videoAdListener));
		this.invoker.apply(query);
	}

	public void setVideoRewardListener(PromotionEffect videoRewardListener) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(160102, query, -99999987, -99999985, Void.class);
		query.put(0, new VideoRewardListenerAdapter(videoRewardListener));
		this.invoker.apply(query);
	}

	public void showInteractionExpressAd(Activity activity) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(140115, query, -99999987, -99999985, Void.class);
		query.put(0, activity);
		this.invoker.apply(query);
	}

	public void setDislikeCallback(Activity activity, ColorProvider dislikeCallback) {
		SparseArray<Object> query = new SparseArray<>(4);
		ModifierHelper.populate(140112, query, -99999987, -99999985, Void.class);
		// Two arguments: the raw activity at index 0 and the wrapped callback at index 1, hence
		// capacity 4.
		query.put(0, activity);
		query.put(1, new DislikeCallbackAdapter(dislikeCallback));
		this.invoker.apply(query);
	}

	public void setPrice(Double price) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(210103, query, -99999987, -99999985, Void.class);
		query.put(0, price);
		this.invoker.apply(query);
	}

	public void setEasyPlayWidgetListener(ArgEditDialog easyPlayWidgetListener) {
		SparseArray<Object> query = new SparseArray<>(3);
		ModifierHelper.populate(140119, query, -99999987, -99999985, Void.class);
		query.put(0, new EasyPlayWidgetAdapter(easyPlayWidgetListener));
		this.invoker.apply(query);
	}

	public void render() {
		SparseArray<Object> query = new SparseArray<>(2);
		// No arguments, so the request holds only the two header entries.
		ModifierHelper.populate(140110, query, -99999987, -99999985, Void.class);
		this.invoker.apply(query);
	}

	public void registerViewForInteraction(ViewGroup viewGroup, View view, ScriptClickAction listener) {
		SparseArray<Object> query = new SparseArray<>(5);
		// The registerViewForInteraction overloads differ only in call id (140103 to 140107, then
		// 140117) and argument layout. Arguments are identified solely by index, so positions must
		// stay in parameter order with the listener adapter after the views. SparseArray keeps
		// keys sorted, so writing the return type last changes nothing.
		query.put(-99999987, 140103);
		query.put(0, viewGroup);
		query.put(1, view);
		query.put(2, new InteractionListenerAdapter(listener));
		query.put(-99999985, Void.class);
		this.invoker.apply(query);
	}

	public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickableViews, List<View> creativeViews, ScriptClickAction listener) {
		SparseArray<Object> query = new SparseArray<>(6);
		// Four arguments at indices 0 to 3 plus the two header keys give capacity 6.
		query.put(-99999987, 140104);
		query.put(0, viewGroup);
		query.put(1, clickableViews);
		query.put(2, creativeViews);
		query.put(3, new InteractionListenerAdapter(listener));
		query.put(-99999985, Void.class);
		this.invoker.apply(query);
	}

	public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickableViews, List<View> creativeViews, View view, ScriptClickAction listener) {
		SparseArray<Object> query = new SparseArray<>(7);
		// The single view goes at index 3 after both lists, pushing the listener adapter to index
		// 4.
		query.put(-99999987, 140105);
		query.put(0, viewGroup);
		query.put(1, clickableViews);
		query.put(2, creativeViews);
		query.put(3, view);
		query.put(4, new InteractionListenerAdapter(listener));
		query.put(-99999985, Void.class);
		this.invoker.apply(query);
	}

	public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickableViews, List<View> creativeViews, List<View> regViews, View view, ScriptClickAction listener) {
		SparseArray<Object> query = new SparseArray<>(8);
		// The extra regViews list takes index 3, so the view moves to 4 and the adapter to 5.
		query.put(-99999987, 140106);
		query.put(0, viewGroup);
		query.put(1, clickableViews);
		query.put(2, creativeViews);
		query.put(3, regViews);
		query.put(4, view);
		query.put(5, new InteractionListenerAdapter(listener));
		query.put(-99999985, Void.class);
		this.invoker.apply(query);
	}

	public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickableViews, List<View> creativeViews, List<View> regViews, List<View> regList, View view, ScriptClickAction listener) {
		SparseArray<Object> query = new SparseArray<>(9);
		// Seven arguments at indices 0 to 6 plus the two header keys give the capacity of 9.
		query.put(-99999987, 140107);
		query.put(0, viewGroup);
		query.put(1, clickableViews);
		query.put(2, creativeViews);
		query.put(3, regViews);
		query.put(4, regList);
		query.put(5, view);
		query.put(6, (new InteractionListenerAdapter(listener)));
		query.put(-99999985, Void.class);
		this.invoker.apply(query);
	}

	public void registerViewForInteraction(Activity activity, ViewGroup viewGroup, List<View> clickableViews, List<View> creativeViews, List<View> regViews, ScriptClickAction listener, ViewEventListener mViewEventListener) {
		SparseArray<Object> query = new SparseArray<>(9);
		// The only overload taking an Activity, which goes at index 0 and shifts the views to 1
		// through 4; it sends two adapters, the interaction listener at 5 and a ViewEventAdapter
		// at 6.
		query.put(-99999987, 140117);
		query.put(0, activity);
		query.put(1, viewGroup);
		query.put(2, clickableViews);
		query.put(3, creativeViews);
		query.put(4, regViews);
		query.put(5, (new InteractionListenerAdapter(listener)));
		query.put(6, new ViewEventAdapter(mViewEventListener));
		query.put(-99999985, Void.class);
		this.invoker.apply(query);
	}

}

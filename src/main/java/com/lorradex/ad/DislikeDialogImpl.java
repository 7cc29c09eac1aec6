/*
 * Implements EditorViewModel by turning each call into a new SparseArray request passed to one
 * invoker function; the invoker is the only state, so each call reaches it independently and no
 * order between calls is enforced here.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import java.util.function.Function;

import app.math.ColorProvider;
import app.math.EditorViewModel;

import com.lorradex.dislike.DislikeCallbackAdapter;
import com.lorradex.plugin.PluginDefaults;
import com.lorradex.annotation.ApiVersion;
import helper.ModifierHelper;

/**
 * Dislike dialog that forwards each call to the invoker.
 */
@ApiVersion(value = {0, 1, 8, 75})
public class DislikeDialogImpl implements EditorViewModel {

    public final Function<SparseArray<Object>, Object> invoker;

    public DislikeDialogImpl(Function<SparseArray<Object>, Object> action) {
        // Substituting PluginDefaults.DEFAULT_INVOKER for a null action lets every method call
        // invoker without a null check.
        this.invoker = action != null ? action : PluginDefaults.DEFAULT_INVOKER;
    }


    @Override
    public boolean isShow() {
        SparseArray<Object> query = new SparseArray<>();
        ModifierHelper.populate(240105, query, -99999987, -99999985, Boolean.class);
        // The reply is cast directly, so a non-Boolean reply throws ClassCastException, while a
        // null reply is reported as false.
        Boolean result = (Boolean) this.invoker.apply(query);
        return result == null ? false : result;
    }

    @Override
    public void resetDislikeStatus() {
        SparseArray<Object> query = new SparseArray<>();
        ModifierHelper.populate(240104, query, -99999987, -99999985, Void.class);
        this.invoker.apply(query);
    }

    @Override
    public void setDislikeInteractionCallback(ColorProvider dislikeReason) {
        SparseArray<Object> query = new SparseArray<>();
        // The header keys are written directly here instead of through populate, and the callback
        // goes at index 0 inside a new DislikeCallbackAdapter built on each call.
        query.put(-99999987, 240102);
        query.put(-99999985, Void.class);
        query.put(0, new DislikeCallbackAdapter(dislikeReason));
        this.invoker.apply(query);
    }

    @Override
    public void setDislikeSource(String dislikeSource) {
        SparseArray<Object> query = new SparseArray<>();
        ModifierHelper.populate(240103, query, -99999987, -99999985, Void.class);
        // The source string is sent unchanged at index 0, null included.
        query.put(0, dislikeSource);
        this.invoker.apply(query);
    }

    @Override
    public void showDislikeDialog() {
        SparseArray<Object> query = new SparseArray<>();
        ModifierHelper.populate(240101, query, -99999987, -99999985, Void.class);
        this.invoker.apply(query);
    }
}

/*
 * Builds a result whose code and message come from ad data fetched once through an invoker
 * function when the object is created; getCode and getMsg only read that stored set.
 */
package com.lorradex.ad;

import result.ResultFactory;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import com.lorradex.plugin.PluginDefaults;
import com.lorradex.annotation.ApiVersion;
import helper.ModifierHelper;

import java.util.function.Function;

/**
 * Result whose code and message are read from the value set returned by the invoker.
 */
@ApiVersion(value = {0, 1, 8, 25})
public class AdResult extends ResultFactory {

	public ValueSet valueSet = PluginDefaults.DEFAULT_VALUES;
	public final Function<SparseArray<Object>, Object> invoker;

	public AdResult(Function<SparseArray<Object>, Object> action) {
		// A null action is replaced by PluginDefaults.DEFAULT_INVOKER, so invoker is never null.
		invoker = action == null ? PluginDefaults.DEFAULT_INVOKER : action;
		SparseArray<Object> update = new SparseArray<>();
		ModifierHelper.populate(-99999986, update, -99999987, -99999985, SparseArray.class);
		Object result = invoker.apply(update);
		// Any reply that is not a SparseArray keeps DEFAULT_VALUES, so getCode and getMsg then
		// read keys 263001 and 263002 from the defaults.
		if (result instanceof SparseArray) {
			SparseArray<Object> ret = (SparseArray<Object>) result;
			valueSet = PluginDefaults.wrap(ret).valueSet();
		}
	}

	@Override
	public int getCode() {
		return valueSet.intValue(263001);
	}

	@Override
	public String getMsg() {
		return valueSet.stringValue(263002);
	}
}

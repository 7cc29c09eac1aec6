/*
 * Wraps an invoker function and fetches a snapshot of its values once, during construction. Later,
 * it turns the list stored under key 243001 into FilterWordImpl wrappers on demand.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.annotation.ApiVersion;
import com.lorradex.values.PluginDefaults;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.math.AddDeviceScreenModel;
import app.math.FilterWords;

/**
 * 接受Function
 */
@ApiVersion({0,1,8,52})
public class FilterWordsInfo implements FilterWords {
    //透传数据保存
    public ValueSet values = PluginDefaults.EMPTY_VALUES;
    public final Function<SparseArray<Object>, Object> invoker;

    public FilterWordsInfo(Function<SparseArray<Object>, Object> invoker) {
        if (invoker == null) {
            invoker = PluginDefaults.NULL_HANDLER;
        }
        this.invoker = invoker;

        // Requests the other side's values with code -99999986. Only a SparseArray reply replaces
        // the default empty value set; any other reply, null included, leaves
        // PluginDefaults.EMPTY_VALUES in place.
        SparseArray args = new SparseArray();
        args.put(-99999987, -99999986);
        args.put(-99999985, SparseArray.class);

        Object result = invoker.apply(args);
        if (result instanceof SparseArray) {
            SparseArray sparseArray = (SparseArray) result;
            values = PluginDefaults.toValueSet(sparseArray).build();
        }
    }

    // A missing list yields an empty result. Each element passes through InvokerUtils.unwrap into
    // a new FilterWordImpl, so each call builds fresh wrapper objects rather than reusing earlier
    // ones.
    public List<AddDeviceScreenModel> getFilterWords() {
        List originWords = values.objectValue(243001, List.class);
        if (originWords == null) {
            originWords = new ArrayList(0);
        }

        List<AddDeviceScreenModel> filterWordList = new ArrayList<AddDeviceScreenModel>();
        if (!originWords.isEmpty()) {
            for (Object m : originWords) {
                filterWordList.add(new FilterWordImpl(InvokerUtils.unwrap(m)));
            }
        }

        return filterWordList;
    }
}

package com.lorradex.plugin;

import android.util.SparseArray;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.callback.PluginCallback;
import com.lorradex.values.PluginRegistry;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

/**
 * 注册回调方法
 */
@ApiVersion({0,1,1676,18})
public abstract class BasePluginFunction implements Function<SparseArray<Object>, Object> {
    // Filled lazily from PluginRegistry defaults by getPluginValues(). A value assigned before the
    // first call is returned unchanged.
    public PluginValueSet pluginValues;


    private PluginValueSet fetchDefaultValues() {
        return PluginRegistry.getInstance().build();
    }

    @Override
    public Object apply(SparseArray<Object> objectSparseArray) {
        return invoke(objectSparseArray);
    }

    public PluginValueSet getPluginValues() {
        if (pluginValues != null) {
            return pluginValues;
        }

        pluginValues = fetchDefaultValues();

        return pluginValues;
    }

    // Dispatches on the code under key -99999987. Code 270028 registers the Function in slot 1,
    // wrapped in a PluginCallback, for the event type in slot 0. Code -99999986 returns this
    // side's values as a SparseArray, which is what the com.lorradex.ad wrappers request when built.
    // Null input and other codes return null.
    public Object invoke(SparseArray<Object> objectSparseArray) {
        if (objectSparseArray == null) {
            return null;
        }

        final PluginValueSet pluginValueSet = PluginRegistry
                .of(objectSparseArray)
                .build();

        final int what = pluginValueSet.intValue(-99999987);
        pluginValueSet.objectValue(-99999985, Class.class);

        switch (what) {
            case 270028:
                handleRegistration(pluginValueSet.objectValue(0, String.class),
                        new PluginCallback(pluginValueSet.objectValue(1, Function.class)));
                break;
            case -99999986:
                return getPluginValues().sparseArray();
        }
        return null;
    }

    public abstract void handleRegistration(String eventType, PluginCallback callback);
}

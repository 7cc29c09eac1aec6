/*
 * Receives SparseArray requests as a Function and dispatches on the int stored under key
 * -99999987. Code 270031 hands the string in slot 0, and the function in slot 1 wrapped in
 * PluginFunctionWrapper, to the subclass's handleRegistration. Code -99999986 returns this side's
 * values as a SparseArray, the shape the ad wrappers convert with PluginDefaults.toValueSet.
 */
package com.lorradex.plugin;

import android.util.SparseArray;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.callback.PluginFunctionWrapper;
import com.lorradex.values.PluginRegistry;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

/**
 * 注册回调方法
 */
@ApiVersion({0,1,1676,25})
public abstract class PluginHandler implements Function<SparseArray<Object>, Object> {
    public PluginValueSet pluginValues;


    private PluginValueSet fetchDefaultValues() {
        return PluginRegistry.getInstance().build();
    }

    @Override
    public Object apply(SparseArray<Object> objectSparseArray) {
        return invoke(objectSparseArray);
    }

    // The values are built lazily on the first call from PluginRegistry and kept in the public
    // field. A value assigned to that field earlier is returned instead.
    public PluginValueSet getPluginValues() {
        if (pluginValues != null) {
            return pluginValues;
        }

        pluginValues = fetchDefaultValues();

        return pluginValues;
    }

    // Null input and unknown codes both return null, and so does the registration case once
    // handleRegistration has run.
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
            case 270031:
                handleRegistration(pluginValueSet.objectValue(0, String.class),
                        new PluginFunctionWrapper(pluginValueSet.objectValue(1, Function.class)));
                break;
            case -99999986:
                return getPluginValues().sparseArray();
        }
        return null;
    }

    public abstract void handleRegistration(String eventType, PluginFunctionWrapper pluginFunctionWrapper);
}

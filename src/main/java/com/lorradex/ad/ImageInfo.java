/*
 * Describes one image by reading width, height, URL, duration and a validity flag from a value
 * set. That value set is fetched from the invoker once, in the constructor, and no getter calls
 * the invoker again.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.annotation.ApiVersion;
import com.lorradex.values.PluginDefaults;

import java.util.function.Function;

import app.math.Image2;

@ApiVersion({0,1,8,116})
public class ImageInfo extends Image2 {

    /**
     * 透传参数
     */
    public ValueSet values = PluginDefaults.EMPTY_VALUES;

    /**
     * 业务实现，当前具备接口透传转换能力
     */
    public final Function<SparseArray<Object>, Object> invoker;

    // A null invoker falls back to PluginDefaults.NULL_HANDLER. The values snapshot is replaced
    // only when the -99999986 request returns a SparseArray.
    public ImageInfo(Function<SparseArray<Object>, Object> invoker) {
        if (invoker == null) {
            invoker = PluginDefaults.NULL_HANDLER;
        }
        this.invoker = invoker;

        SparseArray args = new SparseArray();
        args.put(-99999987, -99999986);
        args.put(-99999985, SparseArray.class);

        Object result = invoker.apply(args);
        if (result instanceof SparseArray) {
            SparseArray sparseArray = (SparseArray) result;
            values = PluginDefaults.toValueSet(sparseArray).build();
        }
    }

    // The getters read fixed keys 230001 to 230005 from the snapshot, so they reflect what was
    // fetched at construction unless the public values field is reassigned.
    public boolean isValid() {
        return values.booleanValue(230005);
    }

    public int getWidth() {
        return values.intValue(230001);
    }

    public int getHeight() {
        return values.intValue(230002);
    }

    public String getImageUrl() {
        return values.stringValue(230003);
    }

    public double getDuration() {
        return values.doubleValue(230004);
    }
}

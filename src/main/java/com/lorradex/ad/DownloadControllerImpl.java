/*
 * Forwards download control actions to a supplied invoker function. Each action packs an operation
 * code into a SparseArray, and the class keeps no state beyond that function.
 */
package com.lorradex.ad;

import android.util.SparseArray;

import app.math.DownloadController;
import com.lorradex.annotation.ApiVersion;
import com.lorradex.values.PluginDefaults;

import java.util.function.Function;

@ApiVersion({0,1,8,3})
public class DownloadControllerImpl implements DownloadController {
    public final Function<SparseArray<Object>, Object> invoker;

    // A null invoker is replaced with PluginDefaults.NULL_HANDLER, so both action methods can call
    // apply without checking for null first.
    public DownloadControllerImpl(Function<SparseArray<Object>, Object> invoker) {
        if (invoker == null) {
            invoker = PluginDefaults.NULL_HANDLER;
        }
        this.invoker = invoker;
    }

    public void changeDownloadStatus() {
        SparseArray args = new SparseArray(1);
        args.put(-99999987, 222101);
        args.put(-99999985, Void.class);

        invoker.apply(args);
    }

    public void cancelDownload() {
        SparseArray args = new SparseArray(1);
        args.put(-99999987, 222102);
        args.put(-99999985, Void.class);

        invoker.apply(args);
    }

}

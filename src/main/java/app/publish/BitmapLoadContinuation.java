/*
 * Holds the suspended state of PublishViewModel.uploadPendingImages so the upload loop can resume
 * part way through. The bitmap, file name, index, iterator and url fields keep the current item
 * alive across a suspension, and invokeSuspend re-enters the same method with this object.
 */
package app.publish;

import android.graphics.Bitmap;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapLoadContinuation extends ContinuationImpl {
    public Bitmap bitmap;
    public String fileName;
    public int index;
    public Iterator iterator;
    public Object result;
    public int label;
    public final PublishViewModel owner;
    public String url;

    public BitmapLoadContinuation(PublishViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption, and the lower bits keep the step index.
        this.label |= Integer.MIN_VALUE;
        return PublishViewModel.uploadPendingImages(owner, this);
    }
}

/*
 * Holds the resume state for ImagePicker.pickImage. invokeSuspend saves the resumed value in
 * result, then calls pickImage again with null, false and itself, and returns whatever that call
 * returns.
 */
package app.ui.others;

public final class ReloadContinuation extends na.c {
    public boolean inProgress;
    public int label;
    public Object result;
    public final ImagePicker this$0;

    public ReloadContinuation(ImagePicker imagePicker, na.c continuation) {
        super(continuation);
        this.this$0 = imagePicker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pickImage(null, false, this);
    }
}

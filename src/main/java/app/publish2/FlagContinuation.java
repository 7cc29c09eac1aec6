/*
 * Resumable frame for PublishRepository.setFeatured, holding a ParseQueries value, the label and
 * the latest result between calls.
 */
package app.publish2;

import app.util.ParseQueries;

public final class FlagContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final PublishRepository owner;

    public FlagContinuation(PublishRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The re-entry passes null and false for the two leading parameters and this frame last.
        return owner.setFeatured(null, false, this);
    }
}

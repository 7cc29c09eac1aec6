/*
 * Resumable frame for ComponentRepository.reloadComponents, holding one ParseQueries value plus
 * the label and latest result between calls.
 */
package app.publish2;

import app.util.ParseQueries;

public final class ContentSyncContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final ComponentRepository owner;

    public ContentSyncContinuation(ComponentRepository owner, na.c completion) {
        super(completion);
        // owner is final, so every resume of this frame calls the same repository instance.
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return owner.reloadComponents(this);
    }
}

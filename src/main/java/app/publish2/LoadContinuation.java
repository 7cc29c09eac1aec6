/*
 * Resumable frame for FollowRepository.findFollow, holding one ParseQueries value, the label and
 * the latest result between calls.
 */
package app.publish2;

import app.util.ParseQueries;

public final class LoadContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final FollowRepository owner;

    public LoadContinuation(FollowRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // label 2 becomes 0x80000002 before this call; its low bits are unchanged.
        return owner.findFollow(null, this);
    }
}

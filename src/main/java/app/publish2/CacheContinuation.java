/*
 * Resumable frame for PublishCommentRepository.deleteComment; invokeSuspend records the incoming
 * result and calls deleteComment again with this frame, returning whatever that call returns.
 */
package app.publish2;

import app.util.ParseQueries;

public final class CacheContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final PublishCommentRepository owner;

    public CacheContinuation(PublishCommentRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each resume overwrites $result, so only the latest value is held.
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return owner.deleteComment(null, this);
    }
}

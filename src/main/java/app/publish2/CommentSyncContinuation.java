/*
 * Resumable frame for PublishRepository.queryFavorites; invokeSuspend records the result, flags
 * label with the sign bit and re-enters queryFavorites.
 */
package app.publish2;

import app.util.ParseQueries;

public final class CommentSyncContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final PublishRepository owner;

    public CommentSyncContinuation(PublishRepository owner, la.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Both int arguments are passed as zero; this frame is the only other value supplied.
        return owner.queryFavorites(0, 0, this);
    }
}

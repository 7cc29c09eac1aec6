/*
 * Resumable frame for FollowRepository.queryFollowers; on resume it stores the result, sets
 * label's sign bit and calls queryFollowers again.
 */
package app.publish2;

import app.util.ParseQueries;

public final class ReadContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final FollowRepository owner;

    public ReadContinuation(FollowRepository owner, la.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Both ints are passed as zero; the frame is the third argument.
        return owner.queryFollowers(0, 0, this);
    }
}

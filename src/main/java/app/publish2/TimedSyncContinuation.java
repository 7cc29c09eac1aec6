/*
 * Resumable frame for PublishRepository.queryUserPublishes, keeping a ParseQueries value and two
 * ints besides the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;

public final class TimedSyncContinuation extends na.c {

    public ParseQueries L$0;
    public int I$0;
    public int I$1;
    public Object $result;
    public int label;

    public final PublishRepository owner;

    public TimedSyncContinuation(PublishRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null, two zeros and this frame; label 2 arrives as 0x80000002.
        return owner.queryUserPublishes(null, 0, 0, this);
    }
}

/*
 * Resumable frame for PublishRepository.queryPublishes that saves three ints and a ParseQueries
 * value along with the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;

public final class PageSyncContinuation extends na.c {

    public int I$0;
    public int I$1;
    public int I$2;
    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final PublishRepository owner;

    public PageSyncContinuation(PublishRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // All three int parameters are zero here; only the trailing frame argument carries a
        // value.
        return owner.queryPublishes(0, 0, 0, this);
    }
}

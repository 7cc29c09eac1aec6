/*
 * Resumable frame for PublishRepository.queryDetails, keeping two ints, an untyped Object, a
 * ParseQueries value and a raw ArrayList alongside the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import java.util.ArrayList;

public final class ListSyncContinuation2 extends na.c {

    public int I$0;
    public int I$1;
    public Object L$0;
    public ParseQueries L$1;
    public ArrayList L$2;
    public Object $result;
    public int label;

    public final PublishRepository owner;

    public ListSyncContinuation2(PublishRepository owner, la.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Both int parameters are given zero on re-entry; this frame is passed last.
        return owner.queryDetails(0, 0, this);
    }
}

/*
 * Resumable frame for ProfitRepository.transfer, holding a ParseQueries value, the label and the
 * latest result between calls.
 */
package app.publish2;

import app.util.ParseQueries;

public final class ScriptSyncContinuation2 extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final ProfitRepository owner;

    public ScriptSyncContinuation2(ProfitRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // transfer gets a zero int, three nulls and this frame, and its result is returned
        // unchanged.
        return owner.transfer(0, null, null, null, this);
    }
}

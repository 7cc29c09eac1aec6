/*
 * State of a paused ProfitRepository.refreshTotalProfit call, carrying a long and a ParseQueries;
 * invokeSuspend records the resumed value, sets label's sign bit and calls refreshTotalProfit with
 * itself.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public final ProfitRepository this$BaseRepository;
    public long J$0;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public DelayContinuation(ProfitRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.refreshTotalProfit(this);
    }
}

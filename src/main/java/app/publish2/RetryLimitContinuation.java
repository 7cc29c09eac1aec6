/*
 * Continuation for ProfitRepository.queryTransferRecords2 that carries one ParseQueries;
 * invokeSuspend writes the resumed value to result, sets label's top bit and calls
 * queryTransferRecords2 with 0, 0 and this object.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryLimitContinuation extends ContinuationImpl {
    public final ProfitRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public RetryLimitContinuation(ProfitRepository p, Continuation q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.queryTransferRecords2(0, 0, this);
    }
}

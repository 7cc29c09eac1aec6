/*
 * Holds a paused ProfitRepository.queryRecentProfits2 call, keeping two int values and a
 * ParseQueries between steps; resuming records the delivered value in result and runs
 * queryRecentProfits2 again with zero for both int arguments and itself.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryCountContinuation extends ContinuationImpl {
    public final ProfitRepository this$BaseRepository;
    public int I$0;
    public int I$1;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public RetryCountContinuation(ProfitRepository p, Continuation q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.queryRecentProfits2(0, 0, this);
    }
}

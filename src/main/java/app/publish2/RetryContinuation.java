/*
 * Suspended state for PayOrderRepository.queryOrderList2 with one ParseQueries field; the
 * constructor accepts any Continuation, and invokeSuspend stores the value, sets label's sign bit
 * and re-calls queryOrderList2(0, 0, this).
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public final PayOrderRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public RetryContinuation(PayOrderRepository p, Continuation q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.queryOrderList2(0, 0, this);
    }
}

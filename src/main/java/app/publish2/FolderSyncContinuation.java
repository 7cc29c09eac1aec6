/*
 * Continuation for PayOrderRepository.fetchOrder carrying one ParseQueries; when resumed it
 * records the value, sets the top bit of label and re-enters fetchOrder with null and itself.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderSyncContinuation extends ContinuationImpl {
    public final PayOrderRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public FolderSyncContinuation(PayOrderRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchOrder(null, this);
    }
}

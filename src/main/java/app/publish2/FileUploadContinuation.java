/*
 * Suspended state of VipRepo.buyVip with one ParseQueries field; on resume it stores the result,
 * sets label's sign bit and re-calls buyVip, passing null for all three value arguments and itself
 * as the continuation.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileUploadContinuation extends ContinuationImpl {
    public final VipRepo this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public FileUploadContinuation(VipRepo p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.buyVip(null, null, null, this);
    }
}

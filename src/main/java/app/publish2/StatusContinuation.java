/*
 * Resumes PublishRepository.confirmFreePay, which keeps only label and result here; invokeSuspend
 * saves the incoming value, sets label's sign bit and calls confirmFreePay(null, this).
 */
package app.publish2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public int label;
    public Object result;

    public StatusContinuation(PublishRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.confirmFreePay(null, this);
    }
}

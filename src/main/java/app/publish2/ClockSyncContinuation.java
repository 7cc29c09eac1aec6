/*
 * Suspended state for PublishRepository.reviewPublish, holding one object and two int values; when
 * the awaited step finishes, invokeSuspend stores the result and re-calls reviewPublish with null,
 * 0, null and itself.
 */
package app.publish2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockSyncContinuation extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public Object L$0;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;

    public ClockSyncContinuation(PublishRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.reviewPublish(null, 0, null, this);
    }
}

/*
 * Resumes ClockRepo.fetchClocks: invokeSuspend records the delivered value, sets label's sign bit,
 * and hands back whatever fetchClocks returns, which may again be the suspended marker.
 */
package app.publish2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockLoadContinuation extends ContinuationImpl {
    public final ClockRepo this$BaseRepository;
    public int label;
    public Object result;

    public ClockLoadContinuation(ClockRepo p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchClocks(this);
    }
}

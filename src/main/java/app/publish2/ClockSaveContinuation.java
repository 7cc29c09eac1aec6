/*
 * Carries a paused ClockRepo.createClock call, keeping a ParseClock and a ParseQueries between
 * steps.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.parse.ParseClock;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClockSaveContinuation extends ContinuationImpl {
    public final ClockRepo this$BaseRepository;
    public ParseClock L$0;
    public ParseQueries L$1;
    public int label;
    public Object result;

    public ClockSaveContinuation(ClockRepo p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null, 0L and false for each of createClock's eight value arguments, and
        // this object as the continuation.
        return this$BaseRepository.createClock(null, 0L, false, 0L, false, 0L, false, 0L, this);
    }
}

/*
 * Holds the paused VipRepo.fetchVipCoupon call with one ParseQueries slot; invokeSuspend saves the
 * incoming value, sets label's sign bit and re-enters fetchVipCoupon, returning its result to the
 * resuming code.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComponentFetchContinuation extends ContinuationImpl {
    public final VipRepo this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ComponentFetchContinuation(VipRepo p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchVipCoupon(this);
    }
}

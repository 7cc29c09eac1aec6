/*
 * Paused-state holder for VipRepo.fetchVipGoods; the constructor passes the caller's continuation
 * to ContinuationImpl, and invokeSuspend feeds the resumed value back by calling fetchVipGoods
 * with this object.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComponentPublishContinuation extends ContinuationImpl {
    public final VipRepo this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ComponentPublishContinuation(VipRepo p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchVipGoods(this);
    }
}

/*
 * Paused state of ProfitRepository.publishProfits with a ParseQueries slot; when resumed it stores
 * the value, sets label's sign bit without changing its lower bits and re-enters publishProfits
 * with null and itself.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuationI1 extends ContinuationImpl {
    public final ProfitRepository this$ProfitRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ScheduleContinuationI1(ProfitRepository p, ContinuationImpl q) {
        super(q);
        this$ProfitRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$ProfitRepository.publishProfits(null, this);
    }
}

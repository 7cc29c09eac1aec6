/*
 * Carries a suspended PublishRepository.attachPublishUsers call, holding a List and a
 * ParseQueries; invokeSuspend saves the incoming value, sets label's sign bit and runs
 * attachPublishUsers again with null and itself.
 */
package app.publish2;

import app.util.ParseQueries;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListSyncContinuation extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public List L$0;
    public ParseQueries L$1;
    public int label;
    public Object result;

    public ListSyncContinuation(PublishRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.attachPublishUsers(null, this);
    }
}

/*
 * Holds a suspended PublishRepository.fetchDetailContent with a ParseQueries field; invokeSuspend
 * writes the resumed value to result, ORs label with Integer.MIN_VALUE and re-calls
 * fetchDetailContent(null, null, this), returning its result.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScriptSyncContinuationE2 extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ScriptSyncContinuationE2(PublishRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchDetailContent(null, null, this);
    }
}

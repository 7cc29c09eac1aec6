/*
 * Continuation for PublishRepository.buyPublish carrying one ParseQueries between steps; on resume
 * it stores the value in result, sets label's top bit and runs buyPublish again with two nulls and
 * itself.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsSyncContinuation extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public SettingsSyncContinuation(PublishRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.buyPublish(null, null, this);
    }
}

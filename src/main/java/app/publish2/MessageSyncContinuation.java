/*
 * State record for a paused PublishRepository.fetchPublishUser, with a String and a ParseQueries
 * slot; on resume the value goes into result and fetchPublishUser is called again with null and
 * this object.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSyncContinuation extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public String L$0;
    public ParseQueries L$1;
    public int label;
    public Object result;

    public MessageSyncContinuation(PublishRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchPublishUser(null, this);
    }
}

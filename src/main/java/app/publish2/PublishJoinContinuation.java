/*
 * Continuation for PublishRepository.likePublish, keeping a PublishInfo, a PublishRepository and a
 * ParseQueries between steps; invokeSuspend writes the delivered value to result, ORs label with
 * Integer.MIN_VALUE and returns what likePublish gives back.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.PublishInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishJoinContinuation extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public PublishInfo L$0;
    public PublishRepository L$1;
    public ParseQueries L$2;
    public int label;
    public Object result;

    public PublishJoinContinuation(PublishRepository p, Continuation q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.likePublish(null, this);
    }
}

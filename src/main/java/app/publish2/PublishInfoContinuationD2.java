/*
 * Holds a paused PublishRepository.favoritePublish call with a PublishInfo, a second
 * PublishRepository reference and a ParseQueries in its fields; on resume it saves the value in
 * result, sets label's top bit and calls favoritePublish(null, this).
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.PublishInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishInfoContinuationD2 extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public PublishInfo L$0;
    public PublishRepository L$1;
    public ParseQueries L$2;
    public int label;
    public Object result;

    public PublishInfoContinuationD2(PublishRepository p, Continuation q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.favoritePublish(null, this);
    }
}

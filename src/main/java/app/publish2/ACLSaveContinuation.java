/*
 * Holds a suspended savePublish call on PublishRepository. Its typed fields carry a PublishDetail,
 * ParseACL, ParseObject and ParseQueries across the pause, and invokeSuspend re-enters savePublish
 * with this object.
 */
package app.publish2;

import app.util.ParseQueries;
import com.parse.ParseACL;
import com.parse.ParseObject;
import com.evdanix.app.zalnebex.data.model.PublishDetail;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ACLSaveContinuation extends ContinuationImpl {
    public final PublishRepository this$BaseRepository;
    public PublishDetail L$0;
    public ParseACL L$1;
    public ParseObject L$2;
    public Object L$3;
    public ParseQueries L$4;
    public int label;
    public Object result;

    public ACLSaveContinuation(PublishRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.savePublish(null, null, this);
    }
}

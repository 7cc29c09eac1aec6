/*
 * Resumable frame for PublishRepository.getPublishDetail, keeping a ParseUser, two ParseQueries
 * values and a ParsePublishInfo alongside the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.parse.ParseUser;
import com.evdanix.app.zalnebex.data.parse.ParsePublishInfo;

public final class PublishContinuation extends na.c {

    public ParseUser L$0;
    public ParseQueries L$1;
    public ParsePublishInfo L$2;
    public ParseQueries L$3;
    public Object $result;
    public int label;

    public final PublishRepository owner;

    public PublishContinuation(PublishRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // getPublishDetail is called with null first and this frame second; its return value is
        // passed back unchanged.
        return owner.getPublishDetail(null, this);
    }
}

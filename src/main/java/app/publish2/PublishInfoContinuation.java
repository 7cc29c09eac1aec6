/*
 * Resumable frame for PublishRepository.unfavoritePublish; besides the owner it keeps a second
 * PublishRepository reference, a PublishInfo and a ParseQueries value with the label and latest
 * result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.PublishInfo;

public final class PublishInfoContinuation extends na.c {

    public PublishInfo L$0;
    public PublishRepository L$1;
    public ParseQueries L$2;
    public Object $result;
    public int label;

    public final PublishRepository owner;

    public PublishInfoContinuation(PublishRepository owner, la.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null and this frame to unfavoritePublish.
        return owner.unfavoritePublish(null, this);
    }
}

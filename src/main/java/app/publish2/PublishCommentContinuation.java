/*
 * Resumable frame for PublishCommentRepository.addComment; its five saved fields keep a
 * PublishInfo, two UserInfo values, a ParsePublishComment and a ParseQueries value, together with
 * the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.PublishInfo;
import com.evdanix.app.zalnebex.data.model.UserInfo;
import com.evdanix.app.zalnebex.data.parse.ParsePublishComment;

public final class PublishCommentContinuation extends na.c {

    public PublishInfo L$0;
    public UserInfo L$1;
    public UserInfo L$2;
    public ParsePublishComment L$3;
    public ParseQueries L$4;
    public Object $result;
    public int label;

    public final PublishCommentRepository owner;

    public PublishCommentContinuation(PublishCommentRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // addComment receives four nulls and this frame; label 1 would reach it as 0x80000001.
        return owner.addComment(null, null, null, null, this);
    }
}

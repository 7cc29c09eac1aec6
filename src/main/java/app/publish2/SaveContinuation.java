/*
 * Resumable frame for PublishCommentRepository.fetchCloudComments; invokeSuspend records the
 * result, sets the sign bit of label and calls fetchCloudComments again.
 */
package app.publish2;

import app.util.ParseQueries;

public final class SaveContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final PublishCommentRepository owner;

    public SaveContinuation(PublishCommentRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Null and two zeros fill the leading parameters; this frame is passed last.
        return owner.fetchCloudComments(null, 0, 0, this);
    }
}

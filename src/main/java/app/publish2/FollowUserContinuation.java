/*
 * Resumable frame for FollowRepository.unfollow, keeping five saved fields, namely a UserInfo, a
 * ParseUserInfo, two ParseQueries values and a ParseFollow, plus the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.UserInfo;
import com.evdanix.app.zalnebex.data.parse.ParseFollow;
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo;

public final class FollowUserContinuation extends na.c {

    public UserInfo L$0;
    public ParseUserInfo L$1;
    public ParseQueries L$2;
    public ParseFollow L$3;
    public ParseQueries L$4;
    public Object $result;
    public int label;

    public final FollowRepository owner;

    public FollowUserContinuation(FollowRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // unfollow is called with null first and this frame second.
        return owner.unfollow(null, this);
    }
}

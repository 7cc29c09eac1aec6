/*
 * Resumable frame for FollowRepository.follow; its seven saved fields hold two UserInfo values,
 * two ParseUserInfo values, two ParseQueries values and one ParseFollow, kept with the label and
 * latest result while follow is suspended.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.UserInfo;
import com.evdanix.app.zalnebex.data.parse.ParseFollow;
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo;

public final class FollowContinuation extends na.c {

    public UserInfo L$0;
    public UserInfo L$1;
    public ParseUserInfo L$2;
    public ParseUserInfo L$3;
    public ParseQueries L$4;
    public ParseFollow L$5;
    public ParseQueries L$6;
    public Object $result;
    public int label;

    public final FollowRepository owner;

    public FollowContinuation(FollowRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Whatever follow returns is handed back unchanged to the resumer.
        return owner.follow(null, this);
    }
}

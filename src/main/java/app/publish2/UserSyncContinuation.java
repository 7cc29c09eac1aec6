/*
 * Continuation for UserInfoRepository.fetchUserData carrying one ParseQueries; invokeSuspend
 * stores the resumed value, sets the sign bit of label and re-calls fetchUserData with null and
 * this, returning its result.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSyncContinuation extends ContinuationImpl {
    public final UserInfoRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public UserSyncContinuation(UserInfoRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.fetchUserData(null, this);
    }
}

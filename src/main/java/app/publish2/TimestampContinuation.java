/*
 * Suspended state for UserInfoRepository.refreshUserInfo with a long and a ParseQueries slot; when
 * resumed it records the value, sets label's top bit and calls refreshUserInfo with this object
 * alone.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampContinuation extends ContinuationImpl {
    public final UserInfoRepository this$BaseRepository;
    public long J$0;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public TimestampContinuation(UserInfoRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.refreshUserInfo(this);
    }
}

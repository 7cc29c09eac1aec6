/*
 * Suspension state for AccountRepository.requestWechatAccessToken, holding a ParseQueries; on
 * resume the value goes into result, label gains its sign bit and requestWechatAccessToken runs
 * again with null and this continuation.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuationJ4 extends ContinuationImpl {
    public final AccountRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ScheduleContinuationJ4(AccountRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.requestWechatAccessToken(null, this);
    }
}

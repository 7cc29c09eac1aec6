/*
 * Holds a paused UserInfoRepository.uploadAvatar call, carrying an Android Context, a UserInfo, a
 * ParseFile and a ParseQueries across pauses; invokeSuspend saves the delivered value in result,
 * sets label's sign bit and re-enters uploadAvatar with two nulls and itself.
 */
package app.publish2;

import android.content.Context;

import app.util.ParseQueries;
import com.parse.ParseFile;
import com.evdanix.app.zalnebex.data.model.UserInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserFileUploadContinuation extends ContinuationImpl {
    public final UserInfoRepository this$BaseRepository;
    public Context L$0;
    public UserInfo L$1;
    public ParseFile L$2;
    public ParseQueries L$3;
    public int label;
    public Object result;

    public UserFileUploadContinuation(UserInfoRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.uploadAvatar(null, null, this);
    }
}

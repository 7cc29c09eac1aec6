/*
 * Holds a suspended FolderRepository.createFolder call, keeping two strings, a ParseUser, a
 * ParseFolder and a ParseQueries across pauses; invokeSuspend stores the delivered value, sets
 * label's sign bit and calls createFolder(null, null, this), returning its result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.parse.ParseUser;
import com.evdanix.app.zalnebex.data.parse.ParseFolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderUserContinuation extends ContinuationImpl {
    public final FolderRepository this$BaseRepository;
    public String L$0;
    public String L$1;
    public ParseUser L$2;
    public ParseFolder L$3;
    public ParseQueries L$4;
    public int label;
    public Object result;

    public FolderUserContinuation(FolderRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.createFolder(null, null, this);
    }
}

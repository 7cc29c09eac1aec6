/*
 * Keeps FolderRepository.loadFolders paused between steps, holding a ParseUser, a FolderEntry, a
 * List, a ParseFolder and a ParseQueries in its typed fields; invokeSuspend saves the resumed
 * value and calls loadFolders again with this object as its only argument.
 */
package app.publish2;

import app.util.ParseQueries;
import com.parse.ParseUser;
import com.evdanix.app.zalnebex.data.parse.ParseFolder;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FolderListContinuation extends ContinuationImpl {
    public final FolderRepository this$FolderRepository;
    public ParseUser L$0;
    public FolderEntry L$1;
    public List L$2;
    public ParseFolder L$3;
    public ParseQueries L$4;
    public int label;
    public Object result;

    public FolderListContinuation(FolderRepository p, ContinuationImpl q) {
        super(q);
        this$FolderRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$FolderRepository.loadFolders(this);
    }
}

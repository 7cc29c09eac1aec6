/*
 * Keeps FolderRepository.updateFolder suspended between steps, holding three strings and a
 * ParseQueries; resuming writes the value into result, ORs label with Integer.MIN_VALUE and calls
 * updateFolder(null, null, null, this).
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserScriptContinuation extends ContinuationImpl {
    public final FolderRepository this$BaseRepository;
    public String L$0;
    public String L$1;
    public String L$2;
    public ParseQueries L$3;
    public int label;
    public Object result;

    public UserScriptContinuation(FolderRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.updateFolder(null, null, null, this);
    }
}

/*
 * Suspended state for FolderRepository.deleteFolder, holding a folderId string and a ParseQueries;
 * when resumed it saves the value, sets label's top bit and calls deleteFolder(null, this),
 * returning its outcome.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScriptNameContinuation extends ContinuationImpl {
    public final FolderRepository this$BaseRepository;
    public String folderId;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ScriptNameContinuation(FolderRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.deleteFolder(null, this);
    }
}

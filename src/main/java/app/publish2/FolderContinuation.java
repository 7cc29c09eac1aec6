/*
 * Resumable frame for ScriptRepository.fetchScriptsByPublishId; between calls it keeps a Folder,
 * an untyped Object and a ParseQueries value besides the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.Folder;

public final class FolderContinuation extends na.c {

    public Folder L$0;
    public Object L$1;
    public ParseQueries L$2;
    public Object $result;
    public int label;

    public final ScriptRepository owner;

    public FolderContinuation(ScriptRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // With label 1 the OR yields 0x80000001; the low bits are untouched.
        return owner.fetchScriptsByPublishId(null, this);
    }
}

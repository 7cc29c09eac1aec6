/*
 * Resumes ScriptRepository.getScriptNamesInFolder, which keeps no locals here beyond label and
 * result; invokeSuspend stores the value, sets label's sign bit and re-calls the method with null
 * and itself.
 */
package app.publish2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScriptDeleteContinuation extends ContinuationImpl {
    public final ScriptRepository this$BaseRepository;
    public int label;
    public Object result;

    public ScriptDeleteContinuation(ScriptRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.getScriptNamesInFolder(null, this);
    }
}

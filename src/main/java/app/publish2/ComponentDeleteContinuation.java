/*
 * Continuation for ScriptRepository.checkScriptLimit that keeps a ParseQueries across suspension;
 * resuming stores the value in result, sets label's top bit and calls checkScriptLimit with this
 * same object.
 */
package app.publish2;

import app.util.ParseQueries;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComponentDeleteContinuation extends ContinuationImpl {
    public final ScriptRepository this$BaseRepository;
    public ParseQueries L$0;
    public int label;
    public Object result;

    public ComponentDeleteContinuation(ScriptRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.checkScriptLimit(this);
    }
}

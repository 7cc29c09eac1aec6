/*
 * Keeps a paused ScriptRepository.copyScript call, storing a Script, three strings, a ParseScript
 * and a ParseQueries across its steps; invokeSuspend records the delivered value in result, sets
 * label's sign bit and re-enters copyScript with three nulls and this object.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.Script;
import com.evdanix.app.zalnebex.data.parse.ParseScript;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScriptPublishContinuation extends ContinuationImpl {
    public final ScriptRepository this$BaseRepository;
    public Script L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public ParseScript L$4;
    public ParseQueries L$5;
    public int label;
    public Object result;

    public ScriptPublishContinuation(ScriptRepository p, ContinuationImpl q) {
        super(q);
        this$BaseRepository = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$BaseRepository.copyScript(null, null, null, this);
    }
}

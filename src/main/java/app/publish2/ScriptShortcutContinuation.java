/*
 * Resumable frame for ScriptShareManager.saveShareScript; seven saved fields keep a Script, a
 * String, two ParseShareScript values and three ParseQueries values alongside the label and latest
 * result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.Script;
import com.evdanix.app.zalnebex.data.parse.ParseShareScript;

public final class ScriptShortcutContinuation extends na.c {

    public Script L$0;
    public String L$1;
    public ParseQueries L$2;
    public ParseShareScript L$3;
    public ParseQueries L$4;
    public ParseShareScript L$5;
    public ParseQueries L$6;
    public Object $result;
    public int label;

    public final ScriptShareManager owner;

    public ScriptShortcutContinuation(ScriptShareManager owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // saveShareScript gets null and this frame; with label 2 the frame arrives carrying
        // 0x80000002.
        return owner.saveShareScript(null, this);
    }
}

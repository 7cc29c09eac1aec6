/*
 * Resumable frame for ScriptRepository.createScriptInFolder; six saved fields hold two Strings, an
 * untyped Object, a ParseScript and two ParseQueries values, kept with the label and latest
 * result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.parse.ParseScript;

public final class ScriptShareContinuation extends na.c {

    public String L$0;
    public String L$1;
    public Object L$2;
    public ParseScript L$3;
    public ParseQueries L$4;
    public ParseQueries L$5;
    public Object $result;
    public int label;

    public final ScriptRepository owner;

    public ScriptShareContinuation(ScriptRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Two nulls precede this frame; the owner's return value is passed back unchanged.
        return owner.createScriptInFolder(null, null, this);
    }
}

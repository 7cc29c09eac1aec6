/*
 * Resumable frame for ScriptRepository.deleteScript, keeping a String and a ParseQueries value
 * together with the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;

public final class NameContinuation extends na.c {

    public String L$0;
    public ParseQueries L$1;
    public Object $result;
    public int label;

    public final ScriptRepository owner;

    public NameContinuation(ScriptRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // deleteScript gets null plus this frame, and its return value passes straight through.
        return owner.deleteScript(null, this);
    }
}

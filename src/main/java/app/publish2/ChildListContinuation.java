/*
 * Resumable frame for ScriptRepository.loadScriptsInCurrentFolder, keeping a ScriptLoader and a
 * raw ArrayList alongside the label and latest result.
 */
package app.publish2;

import java.util.ArrayList;

public final class ChildListContinuation extends na.c {

    public ScriptLoader L$0;
    public ArrayList L$1;
    public Object $result;
    public int label;

    public final ScriptRepository owner;

    public ChildListContinuation(ScriptRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The owner's return value is passed straight back to the caller of invokeSuspend.
        return owner.loadScriptsInCurrentFolder(this);
    }
}

/*
 * Resumable frame for ShortCutRepository.loadShortCut, keeping a Script and a ParseQueries value
 * alongside the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.Script;

public final class ScriptUpdateContinuation extends na.c {

    public Script L$0;
    public ParseQueries L$1;
    public Object $result;
    public int label;

    public final ShortCutRepository owner;

    public ScriptUpdateContinuation(ShortCutRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit keeps the low bits, so label 1 becomes 0x80000001 before
        // loadShortCut runs again with this frame.
        return owner.loadShortCut(null, this);
    }
}

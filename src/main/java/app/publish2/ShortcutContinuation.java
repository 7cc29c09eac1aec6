/*
 * Resumable frame for ShortCutRepository.saveShortCut; it holds a ShortCut, a ParseScript and a
 * ParseQueries value together with the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.model.ShortCut;
import com.evdanix.app.zalnebex.data.parse.ParseScript;

public final class ShortcutContinuation extends na.c {

    public ShortCut L$0;
    public ParseScript L$1;
    public ParseQueries L$2;
    public Object $result;
    public int label;

    public final ShortCutRepository owner;

    public ShortcutContinuation(ShortCutRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // saveShortCut receives null and this frame; whatever it returns goes straight back to the
        // resumer.
        return owner.saveShortCut(null, this);
    }
}

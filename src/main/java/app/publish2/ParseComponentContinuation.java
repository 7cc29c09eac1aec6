/*
 * Resumable frame for ComponentRepository.saveComponent; it keeps a ParseComponent, a ParseQueries
 * value and a boolean between calls, alongside the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.evdanix.app.zalnebex.data.parse.ParseComponent;

public final class ParseComponentContinuation extends na.c {

    public ParseComponent L$0;
    public ParseQueries L$1;
    public boolean Z$0;
    public Object $result;
    public int label;

    public final ComponentRepository owner;

    public ParseComponentContinuation(ComponentRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // saveComponent takes eight object parameters, a boolean and the frame; re-entry fills
        // them with null, false and this.
        return owner.saveComponent(null, null, null, null, null, null, null, null, false, this);
    }
}

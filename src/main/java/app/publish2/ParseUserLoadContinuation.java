/*
 * Resumable frame for AccountRepository.linkTelephone, keeping a ParseUser and a ParseQueries
 * value along with the label and latest result.
 */
package app.publish2;

import app.util.ParseQueries;
import com.parse.ParseUser;

public final class ParseUserLoadContinuation extends na.c {

    public ParseUser L$0;
    public ParseQueries L$1;
    public Object $result;
    public int label;

    public final AccountRepository owner;

    public ParseUserLoadContinuation(AccountRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Two nulls and then this frame are passed; linkTelephone's result is returned unchanged.
        return owner.linkTelephone(null, null, this);
    }
}

/*
 * Resumable frame for AccountRepository.logInWithTelephone; invokeSuspend stores the result, sets
 * the sign bit of label and calls logInWithTelephone again.
 */
package app.publish2;

import app.util.ParseQueries;

public final class ParseDeleteContinuation extends na.c {

    public ParseQueries L$0;
    public Object $result;
    public int label;

    public final AccountRepository owner;

    public ParseDeleteContinuation(AccountRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null; the frame is passed third.
        return owner.logInWithTelephone(null, null, this);
    }
}

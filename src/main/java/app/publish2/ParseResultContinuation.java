/*
 * Resumable frame for AccountRepository.deregister, keeping one untyped Object plus the label and
 * latest result between calls.
 */
package app.publish2;

public final class ParseResultContinuation extends na.c {

    public Object L$0;
    public Object $result;
    public int label;

    public final AccountRepository owner;

    public ParseResultContinuation(AccountRepository owner, na.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // deregister receives this frame as its sole argument; its result is returned unchanged.
        return owner.deregister(this);
    }
}

/*
 * Keeps the state of a suspended InviteManager.loadInviteLogs2 call. On resumption, invokeSuspend
 * saves the outcome, marks the label and re-enters through the static loadInviteLogs2, passing the
 * manager explicitly.
 */
package app.publish2;

import app.util.ParseQueries;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation2 extends ContinuationImpl {

    public ParseQueries scope;
    public Object result;
    public int resultState;
    public final InviteManager inviteManager;

    /**
     * Accepts any Continuation as the caller, not only a ContinuationImpl.
     */
    public RetryContinuation2(InviteManager inviteManager, Continuation continuation) {
        super(continuation);
        this.inviteManager = inviteManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;

        return InviteManager.loadInviteLogs2(inviteManager,  0, 0, this);
    }
}

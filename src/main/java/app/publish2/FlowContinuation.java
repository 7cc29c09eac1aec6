/*
 * Lets InviteManager.getTotalInviteReward suspend and later continue. invokeSuspend records what
 * the awaited call produced, marks the label and re-enters that method with this same object.
 */
package app.publish2;

import app.util.ParseQueries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {

    public ParseQueries scope;
    public Object result;
    public int resultState;
    public final InviteManager inviteManager;

    public FlowContinuation(InviteManager inviteManager, ContinuationImpl continuation) {
        super(continuation);
        this.inviteManager = inviteManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;

        // Whatever the re-entered call returns, a value or a suspension marker, goes back
        // unchanged.
        return inviteManager.getTotalInviteReward(this);
    }
}

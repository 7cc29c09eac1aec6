/*
 * Callback that resumes a captured CancellableContinuation with Unit and returns Unit. Both
 * branches are identical, so kind has no effect.
 */
package app.publish;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResumeAction implements Function0 {

    public final int kind;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ResumeAction(kotlinx.coroutines.CancellableContinuation continuation, int i) {

        this.kind = i;

        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {

        int i = this.kind;
        kotlinx.coroutines.CancellableContinuation cancellableContinuation = this.continuation;
        Unit result = Unit.INSTANCE;
        switch (i) {
            case 0:
                // A continuation is resumed once, so invoking the same instance a second time is
                // not a valid use.
                cancellableContinuation.resumeWith(result);
                break;
            default:
                cancellableContinuation.resumeWith(result);
                break;
        }
        return result;
    }
}

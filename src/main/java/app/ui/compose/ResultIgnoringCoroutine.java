/*
 * Suspend lambda with no captured state that completes at once: invoke builds a fresh instance
 * through create and runs invokeSuspend with Unit, and invokeSuspend passes the incoming result to
 * CommonUtils.throwOnFailure before returning Unit.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function1;

import continuations.Continuation;
import suspending.SuspendLambda;
import intrinsics.CoroutineSingletons;
import app.math.CommonUtils;

import core.Unit;

public final class ResultIgnoringCoroutine extends SuspendLambda implements Function1 {
    public ResultIgnoringCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Always builds a new instance with arity 1, so each invoke starts from a fresh object.
        return new ResultIgnoringCoroutine(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultIgnoringCoroutine resultIgnoringCoroutine = (ResultIgnoringCoroutine) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is called directly rather than through a dispatcher, so its work runs on
        // the caller's thread before invoke returns.
        resultIgnoringCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}

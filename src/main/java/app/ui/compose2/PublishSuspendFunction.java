/*
 * Suspend lambda taking a Boolean, a PublishInfo and a continuation, which completes without
 * suspending and returns Unit. Invoking it creates a fresh instance of the same type bound to the
 * given continuation and runs its body at once; the body only rethrows a failed result and
 * otherwise finishes.
 */
package app.ui.compose2;

import app.result.ResultUtils;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class PublishSuspendFunction extends SuspendLambda implements Function3 {
    public final int type;

    /**
     * The arity goes to SuspendLambda; type picks the body branch and is copied into each fresh
     * instance that invoke makes.
     */
    public PublishSuspendFunction(int arity, int type, Continuation continuation) {
        super(arity, continuation);
        this.type = type;
    }

    /**
     * The first argument must be a Boolean and the second a PublishInfo, or the casts throw
     * ClassCastException. A new instance is made per call, so no continuation state is carried
     * between calls.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int type = this.type;
        ((Boolean) obj).booleanValue();
        PublishInfo publishInfo = (PublishInfo) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (type) {
            case 0: {
                PublishSuspendFunction function = new PublishSuspendFunction(3, 0, continuation);
                Unit unit = Unit.INSTANCE;
                // Called with Unit, so throwOnFailure finds no failure and the call returns Unit
                // synchronously; the suspended marker is never returned.
                function.invokeSuspend(unit);
                return unit;
            }
            default: {
                PublishSuspendFunction function = new PublishSuspendFunction(3, 1, continuation);
                Unit unit = Unit.INSTANCE;
                function.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                // No suspension point follows, so the body finishes within this single call.
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Rethrows when obj carries a failure from a resumed continuation; any other value
                // falls through to Unit.
                ResultUtils.throwOnFailure(obj);
                return unit;
            default:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                return unit;
        }
    }
}

/*
 * Suspend lambda taking three arguments whose variant field selects one of two bodies, both
 * finishing in a single step without suspending. invoke builds a fresh instance for each call,
 * copies the captured state and arguments into first and second, then runs invokeSuspend on it
 * with Unit.
 */
package app.ui.compose2;

import app.math.CommonUtils;

import com.evdanix.app.zalnebex.data.model.PublishInfo;
import com.evdanix.app.zalnebex.data.model.User;

import ha.Unit;

import la.Continuation;

import na.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ma.CoroutineSingletons;

/**
 * Variant 0 hands a published item to a callback; variant 1 yields the list only while a user is present.
 */
public final class ContinuationLambda extends SuspendLambda implements Function3 {
    public Object first;
    public final int variant;
    public Object second;

    /**
     * Sets variant 1 whatever arity is passed; first and second are filled later by invoke.
     */
    public ContinuationLambda(int arity, Continuation continuation) {
        super(arity, continuation);
        this.variant = 1;
    }

    /**
     * The callback is stored in second, which invokeSuspend reads back for variant 0.
     */
    public ContinuationLambda(Function1 onItemClick, Continuation continuation) {
        super(3, continuation);
        this.variant = 0;
        this.second = onItemClick;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.variant) {
            // Casts the first argument to Boolean and dereferences it, so null or another type
            // throws before the rest runs; its value is otherwise ignored.
            case 0: {
                ((Boolean) p0).getClass();
                PublishInfo publishInfo = (PublishInfo) p1;
                Continuation continuation = (Continuation) p2;
                ContinuationLambda continuationLambda = new ContinuationLambda((Function1) this.second, continuation);
                continuationLambda.first = publishInfo;
                Unit unit = Unit.INSTANCE;
                continuationLambda.invokeSuspend(unit);
                // Returns Unit whatever invokeSuspend produced.
                return unit;
            }
            default: {
                User user = (User) p0;
                List list = (List) p1;
                Continuation continuation = (Continuation) p2;
                ContinuationLambda continuationLambda = new ContinuationLambda(3, continuation);
                continuationLambda.first = user;
                continuationLambda.second = list;
                // Here the result of invokeSuspend is returned, so callers get the list or null.
                return continuationLambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                PublishInfo it = (PublishInfo) this.first;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                ((Function1) this.second).invoke(it);
                return Unit.INSTANCE;
            }
            default: {
                User user = (User) this.first;
                List list = (List) this.second;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                // A null user yields null even when the list has items; otherwise the list is
                // passed through unchanged.
                return user == null ? null : list;
            }
        }
    }
}

/*
 * Calls $action with two received values and returns its result directly, without suspending.
 * invoke creates a fresh ZipLambda for each call and stores the two values in its L$0 and L$1
 * before running invokeSuspend, so separate calls never share those fields.
 */
package app.util;

import app.math.CommonUtils;
import base.Unit;
import continuation.SuspendLambda;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** 以收到的两个值调用传入的函数并返回其结果 */
public final class ZipLambda extends SuspendLambda implements Function3 {
    public final Function2 $action;
    public Object L$0;
    public Object L$1;

    public ZipLambda(Function2 function2, Continuation2 continuation) {
        // Arity 3 counts the two values plus the continuation passed last to invoke.
        super(3, continuation);
        this.$action = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object continuation2) {
        ZipLambda lambda = new ZipLambda(this.$action, (Continuation2) continuation2);
        lambda.L$0 = obj;
        lambda.L$1 = obj2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object l0 = this.L$0;
        Object l1 = this.L$1;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        return this.$action.invoke(l0, l1);
    }
}

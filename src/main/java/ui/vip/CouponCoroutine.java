/*
 * A two-argument suspend lambda that runs one of two share actions on three captured strings,
 * chosen by kind: 0 calls WeChatHelper.shareWebpage and any other value calls
 * AndroidUtils.shareImage. create copies the strings and the branch choice into a fresh instance
 * bound to the given continuation. invoke builds that instance and runs invokeSuspend on it with
 * Unit. The body never suspends: it makes its single call and returns Unit, so the
 * COROUTINE_SUSPENDED value it reads is never returned.
 */
package ui.vip;

import app.util.AndroidUtils;
import app.util.WeChatHelper;

import ha.Unit;

import kotlin.jvm.functions.Function2;

import la.Continuation;

import ma.CoroutineSingletons;

import na.SuspendLambda;

import td.CoroutineScope;

public final class CouponCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;

    public CouponCoroutine(
            String string,
            String string2,
            String string3,
            Continuation continuation,
            int n
    ) {
        // Arity 2 matches the Function2 invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.kind = n;
        this.first = string;
        this.second = string2;
        this.third = string3;
    }

    /**
     * Both branches build the same copy and differ only in the kind they pass, 0 or 1, so a copy
     * always takes the same branch as this instance; the first argument is not used.
     */
    @Override
    public final Continuation create(
            Object object, Continuation continuation
    ) {
        String string3;
        switch (this.kind) {
            case 0:
                string3 = this.third;
                continuation = new CouponCoroutine(
                        this.first, this.second, string3, continuation, 0
                );
                return continuation;
            default:
                string3 = this.third;
                continuation = new CouponCoroutine(
                        this.first, this.second, string3, continuation, 1
                );
                return continuation;
        }
    }

    @Override
    public final Object invoke(
            Object object, Object object2
    ) {
        int n = this.kind;
        // The scope is only cast here; create does not use it.
        object = (CoroutineScope) object;
        object2 = (Continuation) object2;
        switch (n) {
            case 0:
                // The result of invokeSuspend is dropped and Unit is returned instead, which
                // matches what the body always returns.
                object = (CouponCoroutine) this.create(object, (Continuation) object2);
                object2 = Unit.INSTANCE;
                ((CouponCoroutine) object).invokeSuspend(object2);
                return object2;
            default:
                object = (CouponCoroutine) this.create(object, (Continuation) object2);
                object2 = Unit.INSTANCE;
                ((CouponCoroutine) object).invokeSuspend(object2);
                return object2;
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons;
        Object object2;
        String string;
        String string2;
        String string3;
        switch (this.kind) {
            case 0:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                l4.g0_2.m(object);
                object2 = Unit.INSTANCE;
                string3 = this.third;
                string = this.second;
                string2 = this.first;
                // Both branches pass first, second, third in that order, even though the locals
                // are loaded in a different order.
                WeChatHelper.shareWebpage(string2, string, string3);
                break;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                l4.g0_2.m(object);
                object2 = Unit.INSTANCE;
                string = this.second;
                string2 = this.first;
                string3 = this.third;
                AndroidUtils.shareImage(string2, string, string3);
                break;
        }
        return object2;
    }
}

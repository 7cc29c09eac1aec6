/*
 * Continuation for LoginViewModel2.sendVerifyCode: when resumed, it stores the result, sets the
 * top bit of labelBits and re-enters sendVerifyCode, passing itself.
 */
package app.login;

public final class TaskContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final LoginViewModel2 owner;
    public int labelBits;

    public TaskContinuation(LoginViewModel2 loginViewModel2, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = loginViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit and leaves the lower bits of labelBits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.sendVerifyCode(this);
    }
}

/*
 * Continuation for PhoneLoginViewModel.sendCode: when resumed, it records the resumed value and
 * re-enters sendCode, passing itself.
 */
package app.login;

public final class FlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final PhoneLoginViewModel owner;
    public int labelBits;

    public FlowContinuation(PhoneLoginViewModel phoneLoginViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = phoneLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit and leaves the lower bits of labelBits as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.sendCode(this);
    }
}

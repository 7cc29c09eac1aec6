/*
 * Acts as the continuation for BindPhoneViewModel.validatePhoneAndSendCode. On resume it stores
 * the incoming result, marks itself as resumed, and calls that method again, passing itself.
 */
package app.ui.others;

public final class SuspendRunner extends na.c {
    public Object result;
    public int label;
    public final /* synthetic */ BindPhoneViewModel owner;

    public SuspendRunner(BindPhoneViewModel bindPhoneViewModel, la.c continuation) {
        super(continuation);
        this.owner = bindPhoneViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags that this continuation is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.validatePhoneAndSendCode(this);
    }
}

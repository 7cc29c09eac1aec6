/*
 * Continuation for LoginViewModel.loginQQ: when resumed, it stores the result, sets the top bit of
 * labelBits and calls loginQQ again, passing itself.
 */
package app.login;

import android.content.Context;

import app.publish2.RepoResult;

public final class RefreshContinuation extends na.c {
    /**
     * context and repository are public slots that nothing in this class writes.
     */
    public Context context;
    public RepoResult repository;
    public Object result;
    public final LoginViewModel owner;
    public int labelBits;

    public RefreshContinuation(LoginViewModel loginViewModel, na.c continuation) {
        super(continuation);
        this.owner = loginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // Passes null for every argument except the owner and this continuation.
        return LoginViewModel.loginQQ(this.owner, null, null, null, null, this);
    }
}

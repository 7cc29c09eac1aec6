/*
 * Resumption record for SplashViewModel.navigateOnStart: invokeSuspend keeps the resumed value in
 * result and re-enters that method with this record.
 */
package app.ui;

import androidx.navigation.NavHostController;

import coroutine.Continuation2;

public final class NavSuspendContinuation extends Continuation2 {
     public int signState;

     public NavHostController navController;

     public final SplashViewModel owner;

     public Object result;

    public  NavSuspendContinuation(final SplashViewModel owner, final Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(final Object o) {
        this.result = o;
        // flag the state as resumed before re-entering the suspend function
        this.signState |= Integer.MIN_VALUE;
        // The sign bit set above leaves the low bits intact, so a signState of 3 becomes
        // -2147483645 before navigateOnStart is re-entered with null and this record.
        return owner.navigateOnStart(null, this);
    }
}

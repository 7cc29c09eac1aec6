/*
 * Suspension state for PublishViewModel3.fetchScriptOrBack, with the navigation controller kept in
 * its field across the suspension point. On resume it records the result, sets the sign bit of
 * label and calls the method again with null arguments and this object.
 */
package app.publish;

import androidx.navigation.NavHostController;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavHostContinuation extends ContinuationImpl {
    public NavHostController navController;
    public Object result;
    public int label;
    public final PublishViewModel3 viewModel;

    public NavHostContinuation(PublishViewModel3 viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return viewModel.fetchScriptOrBack(null, null, this);
    }
}

/*
 * Holds the resume value and step index of a suspended PublishViewModel3.setFavorite call. On
 * resume, invokeSuspend marks label with the sign bit and calls setFavorite again with false and
 * this object.
 */
package app.publish;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetFavoriteContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final PublishViewModel3 viewModel;

    public SetFavoriteContinuation(PublishViewModel3 outer, Continuation completion) {
        super(completion);
        viewModel = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.setFavorite(false, this);
    }
}

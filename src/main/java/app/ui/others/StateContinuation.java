/*
 * Holds the resume state for SearchViewModel.loadMore. invokeSuspend saves the resumed value in
 * result, then calls loadMore again with itself as the only argument and returns whatever that
 * call returns.
 */
package app.ui.others;

public final class StateContinuation extends na.c {
    public Object result;
    public int label;
    public final SearchViewModel this$0;

    public StateContinuation(SearchViewModel searchViewModel, la.c continuation) {
        super(continuation);
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadMore(this);
    }
}

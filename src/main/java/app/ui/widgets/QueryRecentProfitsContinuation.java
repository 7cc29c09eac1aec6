package app.ui.widgets;

public final class QueryRecentProfitsContinuation extends na.c {
   public Object result;
   public int label;
   public final LazyLoader loader;

   public QueryRecentProfitsContinuation(LazyLoader loader, la.c continuation) {
      super(continuation);
      this.loader = loader;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call, so load continues from the saved label.
      this.label |= Integer.MIN_VALUE;
      return LazyLoader.load(this.loader, this);
   }
}

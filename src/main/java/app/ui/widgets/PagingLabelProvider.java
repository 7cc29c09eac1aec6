package app.ui.widgets;

import kotlin.jvm.functions.Function0;

public final class PagingLabelProvider implements Function0 {
   public final int mode;
   public final LazyLoader loader;

   public PagingLabelProvider(LazyLoader loader, int mode) {
      this.mode = mode;
      this.loader = loader;
   }

   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         LazyLoader loader = this.loader;
         // A null result counts as an error but is checked after loading, and a false canRetry
         // means there is no more data.
         return ((Boolean) loader.loading.getValue()).booleanValue() ? "数据加载中..." : (loader.getResultIsNull() ? "加载出错，点击重新加载" : (!((Boolean) loader.canRetry.getValue()).booleanValue() ? "没有更多数据了" : "下滑加载更多"));
      }
      default: {
         LazyLoader loader = this.loader;
         // Fetch only at the end of the list, with more available, nothing loading and a non-null
         // result.
         boolean canLoad = (Boolean) loader.canRetry.getValue() & !(Boolean) loader.loading.getValue() & !loader.listState.getCanScrollForward();
         return !loader.getResultIsNull() & canLoad;
      }
      }
   }
}

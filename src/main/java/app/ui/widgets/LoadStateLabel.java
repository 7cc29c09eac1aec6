package app.ui.widgets;

import app.util.PagedLoader;

import kotlin.jvm.functions.Function0;

public final class LoadStateLabel implements Function0 {
   public final int mode;
   public final ScrollTopController controller;

   public LoadStateLabel(ScrollTopController controller, int mode) {
      this.mode = mode;
      this.controller = controller;
   }

   public final Object invoke() {
      // Mode 0 gives the footer text, and any other mode gives whether the next page should be
      // fetched.
      switch(this.mode) {
      case 0: {
         PagedLoader pageQuery = this.controller.pageQuery;
         // Loading takes precedence over an error, and an error over reaching the end of the data.
         return ((Boolean) pageQuery.loading.getValue()).booleanValue() ? "数据加载中..." : (((Boolean) pageQuery.error.getValue()).booleanValue() ? "加载出错，点击重新加载" : (!pageQuery.canLoadMore() ? "没有更多数据了" : "下滑加载更多"));
      }
      default: {
         ScrollTopController controller = this.controller;
         PagedLoader pageQuery = controller.pageQuery;
         boolean canLoad = pageQuery.canLoadMore() & !(Boolean) pageQuery.loading.getValue();
         // Fetch only at the end of the list, with more to load, nothing loading and no error.
         return !controller.scrollState.getCanScrollForward() & canLoad & !(Boolean) pageQuery.error.getValue();
      }
      }
   }
}

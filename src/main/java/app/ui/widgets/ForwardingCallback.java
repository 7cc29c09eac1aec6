package app.ui.widgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForwardingCallback implements Function1 {
   public final int mode;
   public final Function0 callback;
   public final DialogState state;

   public ForwardingCallback(Function0 callback, DialogState state, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.state = state;
   }

   public final Object invoke(Object value) {
      // Every mode runs the callback before it reports, and modes 0 to 2 pass on the received
      // value while the others pass null.
      switch(this.mode) {
      case 0:
         this.callback.invoke();
         this.state.getOnResult().invoke(value);
         return ha.a0_2.a;
      case 1:
         this.callback.invoke();
         this.state.getOnResult().invoke(value);
         return ha.a0_2.a;
      case 2:
         this.callback.invoke();
         this.state.getOnResult().invoke(value);
         return ha.a0_2.a;
      default:
         this.callback.invoke();
         this.state.getOnResult().invoke(null);
         return ha.a0_2.a;
      }
   }
}

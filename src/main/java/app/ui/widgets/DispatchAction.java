package app.ui.widgets;

import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
   public final Function0 callback;
   public final int mode;
   public final DialogState state;

   public DispatchAction(DialogState state, Function0 callback, int mode) {
      this.mode = mode;
      this.state = state;
      this.callback = callback;
   }

   public final Object invoke() {
      // Modes 0, 2 and any other value run the callback and then report null, while 1 and 3 first
      // ask the user.
      switch(this.mode) {
      case 0:
         this.callback.invoke();
         this.state.getOnResult().invoke(null);
         return ha.a0_2.a;
      case 1:
         // ForwardingCallback runs the callback and then reports the entered text.
         this.state.requestText.invoke(new ForwardingCallback(this.callback, this.state, 0));
         return ha.a0_2.a;
      case 2:
         this.callback.invoke();
         this.state.getOnResult().invoke(null);
         return ha.a0_2.a;
      case 3:
         // ForwardingCallback runs the callback and then reports the chosen selection.
         this.state.requestSelection.invoke(new ForwardingCallback(this.callback, this.state, 1));
         return ha.a0_2.a;
      default:
         this.callback.invoke();
         this.state.getOnResult().invoke(null);
         return ha.a0_2.a;
      }
   }

   /**
    * Same as the other constructor, with the argument order swapped.
    */
   public DispatchAction(Function0 callback, DialogState state, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.state = state;
   }
}

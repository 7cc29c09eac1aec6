package app.ui.widgets;

import kotlin.jvm.functions.Function0;

public final class ClearFieldAction implements Function0 {
   public final int mode;
   public final EditScriptDialog dialog;

   public ClearFieldAction(EditScriptDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   public final Object invoke() {
      // Mode 0 clears the name, and any other mode clears the description.
      switch(this.mode) {
      case 0:
         this.dialog.nameState.setValue("");
         return ha.a0_2.a;
      default:
         this.dialog.descriptionState.setValue("");
         return ha.a0_2.a;
      }
   }
}

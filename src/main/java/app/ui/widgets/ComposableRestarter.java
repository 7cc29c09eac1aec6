package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.widgets.CommonDialogKt;

public final class ComposableRestarter implements Function2 {
   public final int mode;
   public final DialogState state;
   public final Function0 callback;
   public final int changed;

   public ComposableRestarter(DialogState state, Function0 callback, int changed, int mode) {
      this.mode = mode;
      this.state = state;
      this.callback = callback;
      this.changed = changed;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The mode chooses what to restart: 0 the service dialog, 1 the dialog core, and anything
      // else the common dialog.
      switch(this.mode) {
      case 0:
         // Setting bit 0 makes the restarted call run instead of skipping, whatever the captured
         // flags say.
         DialogsKt.showServiceDialog(this.state, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return ha.a0_2.a;
      case 1:
         DialogsKt.DialogCore(this.state, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return ha.a0_2.a;
      default:
         CommonDialogKt.CommonDialog(this.state, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         return ha.a0_2.a;
      }
   }
}

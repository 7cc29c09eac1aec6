package app.ui.widgets;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * These are the clear buttons of the script dialog, where mode 0 clears the name and any other
 * mode clears the description.
 */
public final class EditScriptIconButtons implements Function2 {
   public final int mode;
   public final EditScriptDialog dialog;

   public EditScriptIconButtons(EditScriptDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      Object onClick;
      switch(this.mode) {
      case 0: {
         composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         // When (changed & 3) equals 2 the inputs are unchanged and the body may be skipped,
         // though bit 0 still forces it to run.
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               // Tracing only happens while a trace is recording, so a normal composition never
               // builds this label.
               ComposerKt.traceEventStart(-88930977, changed, -1, "com.evdanix.app.zalnebex.ui.widgets.EditScriptDialog.ContentView.<anonymous>.<anonymous> (EditScriptDialog.kt:121)");
            }

            EditScriptDialog dialog = this.dialog;
            boolean changedInstance = composer.changedInstance(dialog);
            onClick = composer.rememberedValue();
            // A new handler is built only when the dialog instance changes or nothing has been
            // remembered yet, so recompositions reuse it.
            if (changedInstance || onClick == Composer.Companion.getEmpty()) {
               onClick = new ClearFieldAction(dialog, 0);
               composer.updateRememberedValue(onClick);
            }

            // 62 is 0b111110, so parameters 1 to 5 take their defaults and the null and false
            // passed here are ignored.
            IconButtonKt.IconButton((Function0)onClick, null, false, null, null, null, ScriptScreenLambdas.secondLambda, composer, 1572864, 62);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            // The inputs are unchanged, so the previous output is kept.
            composer.skipToGroupEnd();
         }
         break;
      }
      default: {
         composer = (Composer)composerArg;
         int changed = ((Number)changedArg).intValue();
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1569916168, changed, -1, "com.evdanix.app.zalnebex.ui.widgets.EditScriptDialog.ContentView.<anonymous>.<anonymous> (EditScriptDialog.kt:132)");
            }

            EditScriptDialog dialog = this.dialog;
            boolean changedInstance = composer.changedInstance(dialog);
            onClick = composer.rememberedValue();
            // This is the same as mode 0, but the handler clears the description.
            if (changedInstance || onClick == Composer.Companion.getEmpty()) {
               onClick = new ClearFieldAction(dialog, 1);
               composer.updateRememberedValue(onClick);
            }

            // Same default mask as mode 0, but with a different icon lambda.
            IconButtonKt.IconButton((Function0)onClick, null, false, null, null, null, ScriptScreenLambdas.fourthLambda, composer, 1572864, 62);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }
         break;
      }
      }

      return ha.a0_2.a;
   }
}

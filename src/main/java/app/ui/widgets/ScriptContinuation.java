package app.ui.widgets;

public final class ScriptContinuation extends na.c {
   public Object result;
   public int label;
   public final EditScriptDialog dialog;

   public ScriptContinuation(EditScriptDialog dialog, na.c continuation) {
      super(continuation);
      this.dialog = dialog;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call, so saveScript continues from the saved label.
      this.label |= Integer.MIN_VALUE;
      return EditScriptDialog.saveScript(this.dialog, this);
   }
}

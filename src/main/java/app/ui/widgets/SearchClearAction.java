package app.ui.widgets;

import kotlin.jvm.functions.Function0;

public final class SearchClearAction implements Function0 {
   public final EditFolderDialog dialog;
   public final int mode;

   public SearchClearAction(EditFolderDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   public final Object invoke() {
      // Mode 0 opens the icon picker, and any other mode clears the name field.
      switch(this.mode) {
      case 0:
         EditFolderDialog folderDialog = this.dialog;
         BaseWidgetDialog iconDialog = new EditFolderIconDialog(folderDialog.dialogRepo, folderDialog.getIcon());
         boolean fullScreen = folderDialog.fullScreen;
         // The picker opens with the same full-screen setting as the folder dialog.
         iconDialog.open(new TextLimitSetter(folderDialog, 1), fullScreen);
         return ha.a0_2.a;
      default:
         this.dialog.nameState.setValue("");
         return ha.a0_2.a;
      }
   }
}

/*
 * Finishes the given DownloadTaskDeleteActivity whenever the dialog this listener is registered on
 * is cancelled, so cancelling that dialog also closes the activity.
 */
package app.task;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
   public final DownloadTaskDeleteActivity activity;

   public CancelFinishListener(DownloadTaskDeleteActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.activity.finish();
   }
}

/*
 * Handles a click on a dialog button for DownloadTaskDeleteActivity. The mode set at construction
 * chooses the branch, and the which argument is not read. In mode 0, the static
 * DownloadTaskDeleteActivity.a is called only for Wi-Fi-only tasks. In any other mode, Wi-Fi-only
 * tasks are paused and later resumed, and all other tasks go to DownloadTaskDeleteActivity.a.
 * Every branch then finishes the activity.
 */
package app.task;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.lorradex.qa.Downloader;
import com.lorradex.ul.DownloadInfo;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
   public final int mode;
   public final DownloadTaskDeleteActivity activity;
   public final boolean onlyWifi;
   public final DownloadInfo downloadInfo;
   public final int index;

   public DeleteClickListener(DownloadTaskDeleteActivity activity, boolean onlyWifi, DownloadInfo downloadInfo, int index, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.onlyWifi = onlyWifi;
      this.downloadInfo = downloadInfo;
      this.index = index;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.mode) {
         case 0:
            if (this.onlyWifi) {
               DownloadTaskDeleteActivity.a(this.activity, this.downloadInfo, this.index);
            }

            this.activity.finish();
            return;
         default:
            if (this.onlyWifi) {
               // The task is marked Wi-Fi only and paused. It is resumed 100 ms later on the
               // main thread, after this activity has already finished.
               this.downloadInfo.setOnlyWifi(true);
               Downloader.getInstance(this.activity).pause(this.downloadInfo.getId());
               // Until it runs, the delayed lambda holds references to this listener, the activity
               // and downloadInfo, and it passes the already finished activity to
               // Downloader.getInstance.
               new Handler(Looper.getMainLooper()).postDelayed(() -> Downloader.getInstance(this.activity).resume(this.downloadInfo.getId()), 100L);
            } else {
               DownloadTaskDeleteActivity.a(this.activity, this.downloadInfo, this.index);
            }

            this.activity.finish();
            return;
      }
   }
}

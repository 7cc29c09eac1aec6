/*
 * Finishes the capture activity however a dialog closes: a click on any button and a cancel both
 * call finish. One instance can serve as both listeners of the same dialog.
 */
package app.scanner;

import android.content.DialogInterface;

import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * 对话框点击或取消时结束活动。
 */
public final class FinishDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final CaptureActivity activity;

    public FinishDialogListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}

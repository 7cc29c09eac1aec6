package pickerdialog

import android.content.DialogInterface
import android.view.View
import callbacks.DataReportHolder
import com.github.dhaval2404.imagepicker.constant.ImageProvider

/** The image picker's source dialog being cancelled (back or outside touch): nothing is picked. */
class CancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {}
}

/** The source dialog's cancel button: closes the dialog. */
class NegativeButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/**
 * A source row of the picker dialog: option 0 takes a photo, 1 picks from the gallery. Sets the
 * builder's provider, closes the dialog and hands the picker intent to the callback.
 */
class PickerOptionClickListener(
    private val data: DataReportHolder,
    private val dialog: DialogInterface,
    private val option: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        data.builder.imageProvider = if (option == 0) ImageProvider.CAMERA else ImageProvider.GALLERY
        dialog.dismiss()
        data.callback(data.builder.createIntent())
    }
}

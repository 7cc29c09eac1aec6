/*
 * Suspends the caller until the user picks or captures an image, then returns that file's bytes as
 * a Result. A builder set up for a square crop and size limits produces an Intent, which is handed
 * back through suspendCoroutine. ActivityLauncher then runs the Intent and waits for its
 * RepoResult, which is mapped to a success or to an error code with a message.
 */
package app.ui.others

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.R
import app.publish2.RepoResult
import app.ui.ResumeCallback
import app.util.ActivityLauncher
import app.ui.others.ImagePickResult as ResultFactory
import callbacks.DataReportHolder
import dialogs.DismissListener
import imagepicker.ImagePickerBuilder
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import pickerdialog.CancelListener
import pickerdialog.NegativeButtonListener
import pickerdialog.PickerOptionClickListener
import java.io.File
import kotlin.coroutines.suspendCoroutine

object ImagePicker {
    suspend fun pickImage(activity: Activity, camera: Boolean):Result<ByteArray> {

        // Suspends this coroutine until the callback resumes it with an Intent, either straight
        // away or after a choice in the dialog.
        val intent = suspendCoroutine<Intent> { continuation ->
            val builder = ImagePickerBuilder(activity).apply {
                // Crops to a 1:1 aspect and caps the output at 256 by 256 pixels and at 128 * 1024
                // = 131072 bytes.
                cropX = 1f
                cropY = 1f
                crop = true
                maxWidth = 256
                maxHeight = 256
                maxImageSize = 128 * 1024L
                if (camera) {
                    imageProvider = ImageProvider.CAMERA
                } else {
                    imageProvider = ImageProvider.GALLERY
                }
            }
            val callback = ResumeCallback(continuation as kotlin.coroutines.Continuation<Any?>, 2)
            // In the dialog route, both option views share one holder for the builder and
            // callback; the camera view gets index 0 and the gallery view gets index 1.
            if (builder.imageProvider === ImageProvider.BOTH) {
                val data = DataReportHolder(18, builder, callback)
                val view = LayoutInflater.from(activity).inflate(R.layout.simple_image_picker_options, null)
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.image_picker_title)
                    .setView(view)
                    .setOnCancelListener(CancelListener())
                    .setNegativeButton(R.string.image_picker_cancel, NegativeButtonListener())
                    .setOnDismissListener(DismissListener(1))
                    .show()
                view.findViewById<View>(R.id.image_picker_camera)!!
                    .setOnClickListener(PickerOptionClickListener(data, dialog, 0))
                view.findViewById<View>(R.id.image_picker_gallery)!!
                    .setOnClickListener(PickerOptionClickListener(data, dialog, 1))
            } else {
                callback(builder.createIntent())
            }

        }

        val result = (ActivityLauncher.instance.launchAndAwait(intent) as RepoResult<*>)
        if (result.success) {
            val uri = (result.data!! as Intent).data!!
            // A null path ends with error code -1 before any file is read; readBytes loads the
            // whole file into memory.
            val path = uri.path ?: return ResultFactory.error(-1, "获取图片失败")
            val file =File(path)
            val bytes= file.readBytes()
            return ResultFactory.success(bytes)
        } else {
            val code = result.code
            val message = result.message
            // Only code 64 falls back to the failed-to-get-image text; any other code with no
            // message gets the no-image-selected text.
            return if (code == 64) {
                ResultFactory.error(code, message ?: "获取图片失败")
            } else {
                ResultFactory.error(code, message ?: "未选择图片")
            }
        }
    }

}

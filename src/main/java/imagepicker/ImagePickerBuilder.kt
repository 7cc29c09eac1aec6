/*
 * Collects image-picker options in mutable fields and packs them into an Intent aimed at
 * ImagePickerActivity. Set the fields before calling createIntent, because each call reads their
 * current values.
 */
package imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePickerBuilder(val activity: Activity) {
    var imageProvider = ImageProvider.BOTH
    /**
     * A val set to an empty array, so every intent carries an empty mime-type list.
     */
    val mimeTypes = arrayOf<String>()
    var crop = false
    var cropX = 0f
    var cropY = 0f
    var maxWidth = 0
    var maxHeight = 0
    /**
     * The zero defaults for the width, height and size limits are passed on unchanged.
     */
    var maxImageSize = 0L

    fun createIntent(): Intent {
        val intent = Intent(activity, ImagePickerActivity::class.java)
        val bundle = Bundle()

        bundle.putSerializable("extra.image_provider", imageProvider)
        bundle.putStringArray("extra.mime_types", mimeTypes)
        bundle.putBoolean("extra.crop", crop)
        bundle.putFloat("extra.crop_x", cropX)
        bundle.putFloat("extra.crop_y", cropY)
        bundle.putInt("extra.max_width", maxWidth)
        bundle.putInt("extra.max_height", maxHeight)
        bundle.putLong("extra.image_max_size", maxImageSize)
        // The save directory is always sent as null.
        bundle.putString("extra.save_directory", null)

        intent.putExtras(bundle)

        return intent
    }
}

// Stand-in for the ImagePicker library's (com.github.dhaval2404:imagepicker, not available here) picker
// activity, written from ImagePickerBuilder's extras: takes a photo (the camera's preview bitmap) or
// picks one from the gallery, crops it to crop_x:crop_y when asked, scales it into
// max_width x max_height, compresses it under image_max_size bytes and returns a file:// Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.ByteArrayOutputStream
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val camera = intent.getSerializableExtra("extra.image_provider") == ImageProvider.CAMERA
        val pick = if (camera) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        try {
            startActivityForResult(pick, REQUEST)
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Activity result API of the platform")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bitmap = if (resultCode != RESULT_OK || data == null) null else readBitmap(data)
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
        } else {
            val file = File(cacheDir, "image_picker_${System.currentTimeMillis()}.jpg")
            file.writeBytes(compress(scale(crop(bitmap))))
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    private fun readBitmap(data: Intent): Bitmap? = try {
        data.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
            ?: data.extras?.get("data") as? Bitmap
    } catch (e: Exception) {
        null
    }

    /** Centre crop to the crop_x:crop_y ratio when crop is on. */
    private fun crop(bitmap: Bitmap): Bitmap {
        val ratioX = intent.getFloatExtra("extra.crop_x", 0f)
        val ratioY = intent.getFloatExtra("extra.crop_y", 0f)
        if (!intent.getBooleanExtra("extra.crop", false) || ratioX <= 0f || ratioY <= 0f) return bitmap
        var width = bitmap.width
        var height = (width * ratioY / ratioX).toInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * ratioX / ratioY).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    /** Scales down, keeping the ratio, to fit max_width x max_height (0 means no limit). */
    private fun scale(bitmap: Bitmap): Bitmap {
        val maxWidth = intent.getIntExtra("extra.max_width", 0).takeIf { it > 0 } ?: bitmap.width
        val maxHeight = intent.getIntExtra("extra.max_height", 0).takeIf { it > 0 } ?: bitmap.height
        val factor = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (factor >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * factor).toInt()), maxOf(1, (bitmap.height * factor).toInt()), true)
    }

    /** JPEG, lowering the quality until the bytes fit image_max_size (0 means no limit). */
    private fun compress(bitmap: Bitmap): ByteArray {
        val maxSize = intent.getLongExtra("extra.image_max_size", 0L)
        var quality = 100
        while (true) {
            val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
            if (maxSize <= 0L || bytes.size <= maxSize || quality <= 10) return bytes
            quality -= 10
        }
    }

    private companion object {
        const val REQUEST = 4101
    }
}

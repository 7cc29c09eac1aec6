/*
 * Handles the three kinds of result that GalleryUtil's launchers deliver and turns picked images
 * into Bitmaps for owner.listener. Both pick branches decode each Uri with owner.loadBitmap and
 * clear owner.listener afterwards, so a listener receives at most one delivery; the permission
 * branch either gives up or opens the system image picker.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * GalleryUtil 的结果回调。
 *
 * kind 为 0 处理多选结果，为 1 处理单选结果，其他值处理读取权限申请的结果。
 */
class ImagePickCallback(private val owner: GalleryUtil, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // kind=0：多选结果回调；输入 List<Uri>，输出成功解码的 List<Bitmap>。
            0 -> {
                val urisList = value as List<Uri>
                if (urisList.isNotEmpty()) {
                    val bitmapList = mutableListOf<Bitmap>()
                    urisList.forEach { uri ->
                        val bitmap = owner.loadBitmap(uri)
                        if (bitmap != null) bitmapList.add(bitmap)
                    }
                    // Uris that fail to decode are dropped, so three picks with one unreadable
                    // give a list of two, and if all fail the list is empty; an empty pick never
                    // calls the listener.
                    owner.listener?.invoke(bitmapList)
                }
                owner.listener = null
            }
            // kind=1：单选结果回调；输入 ActivityResult，输出至多一个 Bitmap。
            1 -> {
                val uri = (value as ActivityResult).let {
                    if (it.resultCode == Activity.RESULT_OK) it.data?.data else null
                }
                if (uri != null) {
                    val bitmap = owner.loadBitmap(uri)
                    if (bitmap != null) {
                        owner.listener?.invoke(listOf(bitmap))
                    }
                }
                owner.listener = null
            }
            // 其他值：权限结果回调；输入 Boolean，授权通过后打开图片选择器。
            else -> {
                val isGranted = value as Boolean
                if (!isGranted) {
                    Toast.makeText(
                        owner.context, "未获取到读取文件权限，请前往设置授权！", Toast.LENGTH_LONG
                    ).show()
                    owner.listener = null
                    return
                }
                // The listener stays set on this path, unlike the denial branch above, which
                // clears it before returning.
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                (owner.activityLauncher as ManagedActivityResultLauncher<Intent, ActivityResult>).launch(intent)
            }
        }
    }
}

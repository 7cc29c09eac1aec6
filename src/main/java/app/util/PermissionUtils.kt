/*
 * Chooses the storage read permission by SDK level, using the media-images permission from API 33
 * on, and adds a Context check that passes only when camera and that permission are both granted.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {
    val storagePermission: String = if (Build.VERSION.SDK_INT < 33)
        Manifest.permission.READ_EXTERNAL_STORAGE
    else Manifest.permission.READ_MEDIA_IMAGES

    fun Context.hasMediaPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            storagePermission
        ) == PackageManager.PERMISSION_GRANTED
    }
}

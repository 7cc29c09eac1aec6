package util

import android.content.Context
import app.util.OcrManager

/** The fourth permission status item of the settings screen (文字识别): the recognition modules. */
object PermissionUtils {
    /** True when both the vision native libraries and the OCR models are on the device. */
    fun hasPermission(context: Context): Boolean =
        OcrManager.nativeLibsReady(context) && OcrManager.modelsReady(context)
}

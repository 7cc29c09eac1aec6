package app.util

import androidx.compose.ui.graphics.ImageBitmap

/**
 * App 信息模型。
 */
data class AppInfo(
    val name: Lazy<String?>,
    // 包名
    val packageName: String,
    val icon: Lazy<ImageBitmap?>,
    val isSystem: Boolean // true: system app, false: non-system app
)

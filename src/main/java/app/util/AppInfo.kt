package app.util

/**
 * App 信息模型。
 */
data class AppInfo(
    val name: Lazy<Any?>,
    // 包名
    val packageName: String,
    val icon: Lazy<Any?>,
    val isSystem: Boolean // true: system app, false: non-system app
)

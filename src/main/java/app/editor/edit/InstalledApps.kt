package app.editor.edit

import android.content.Context
import app.ui.widgets.BaseDialog
import app.util.AppInfo
import app.util.LauncherAppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the apps with a launcher entry to onLoaded, read off the main thread through
 * LauncherAppRepository; labels and icons still load only when first shown.
 */
suspend fun Context.getInstalledApps(onLoaded: (List<AppInfo>) -> Unit) {
    val apps = withContext(Dispatchers.IO) {
        LauncherAppRepository.queryLauncherApps(this@getInstalledApps)
        LauncherAppRepository.cachedApps.values.toList()
    }
    onLoaded(apps)
}

/** Returns result to whoever showed the dialog (through onDismiss, which also closes it). */
fun BaseDialog.onConfirm(result: Any?) {
    onDismiss?.invoke(result)
}

package repository

import app.ads2.AdHelper

/**
 * Progress callback of a module download. Kind 9: the download fills the first three quarters of
 * the module's progress (unzipping fills the rest).
 */
class DownloadProgress(private val task: AdHelper, private val kind: Int) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        task.updateProgress(fraction * 0.75f)
    }
}

/*
 * Holds the state for a publish screen, including the script list flow, editable categories,
 * pending and selected items, and image entries that pair a bitmap with its stored path.
 * uploadPendingImages uploads each bitmap whose path is still null and writes the path back into
 * the same list, so later calls skip images that are already stored.
 */
package app.publish

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.PublishRepository
import app.publish2.ScriptRepository
import app.publish2.ScriptShareManager
import app.publish2.VipRepo
import app.login.LoginCoroutine
import app.util.AndroidUtils
import app.util.ImageSource
import app.util.ParseQueries
import com.parse.ParseUser
import java.util.Calendar

class PublishViewModel(
    private val publishRepo: PublishRepository,
    val scriptRepo: ScriptRepository,
    private val dialogRepo: DialogController,
    private val vipRepo: VipRepo,
    private val shareScriptRepo: ScriptShareManager
) : ViewModel() {
    val scriptFlow = scriptRepo.scriptListFlow
    val categories = mutableStateListOf("游戏", "原神", "短视频", "外卖", "薅羊毛")
    val pendingItems = mutableStateListOf<Any?>()
    val selectedItem = mutableStateOf<Any?>(null)
    val imageEntries = mutableStateListOf<Pair<Bitmap?, String?>>()

    /**
     * Uploads every image that has no stored path yet under "<userId>/<timestamp>.jpg"
     * and records the path once the upload succeeds.
     */
    suspend fun uploadPendingImages() {
        // With no logged-in user, or a user without an objectId, the method returns before any
        // upload.
        val currentUser = ParseUser.getCurrentUser() ?: return
        val userId = currentUser.objectId ?: return
        for (entry in imageEntries) {
            // Entries without a bitmap are skipped, whatever their path.
            val bitmap = entry.first ?: continue
            val key = entry.second
            // A non-null path marks the image as already uploaded. A failed upload leaves the path
            // null, so the next call retries that entry.
            if (key == null) {
                val cal = Calendar.getInstance()
                val year = cal.get(Calendar.YEAR).toString()
                // Calendar.MONTH is zero-based, hence the +1: March reads 2 and becomes 3 before
                // padding to width 2.
                val month = ParseQueries.padZeros(cal.get(Calendar.MONTH) + 1, 2)
                val day = ParseQueries.padZeros(cal.get(Calendar.DAY_OF_MONTH), 2)
                val hour = ParseQueries.padZeros(cal.get(Calendar.HOUR_OF_DAY), 2)
                val minute = ParseQueries.padZeros(cal.get(Calendar.MINUTE), 2)
                val second = ParseQueries.padZeros(cal.get(Calendar.SECOND), 2)
                val millis = ParseQueries.padZeros(cal.get(Calendar.MILLISECOND), 3)
                // The stamp joins the fixed-width parts with no separators, so for example month
                // 3, day 5 and millisecond 45 contribute "03", "05" and "045".
                val filePath = "${userId}/${year}${month}${day}${hour}${minute}${second}${millis}.jpg"
                val result = AndroidUtils.withMainContext(LoginCoroutine(filePath, bitmap, ImageSource.high))
                if (result.success) {
                    // The entry is found again by its bitmap because the list may have changed
                    // while the upload suspended. If that bitmap is no longer present, the index
                    // is -1 and no path is written.
                    val index = imageEntries.indexOfFirst { it.first == bitmap }
                    if (index >= 0) {
                        imageEntries[index] = Pair(imageEntries[index].first, filePath)
                    }
                }
            }
        }
    }
}

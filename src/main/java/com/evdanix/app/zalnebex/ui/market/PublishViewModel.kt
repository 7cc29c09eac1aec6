package com.evdanix.app.zalnebex.ui.market

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.parse.ParseUser
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.DialogRepository
import app.publish2.PublishRepository as PublishRepo
import app.publish2.ScriptRepository as ScriptRepo
import app.publish2.ScriptShareManager as ShareScriptRepository
import repository.VipRepo
import upload.ImageUploader
import app.util.ImageSource as UploadPriority
import app.util.ParseQueries.padZero

// 脚本发布
class PublishViewModel(
    private val publishRepo: PublishRepo,
    private val scriptRepo: ScriptRepo,
    private val dialogRepo: DialogRepository,
    private val vipRepo: VipRepo,
    private val shareScriptRepo: ShareScriptRepository
) : ViewModel() {
    val scripts = scriptRepo.scriptListFlow

    // 脚本分类列表
    val categories = mutableStateListOf("游戏", "原神", "短视频", "外卖", "薅羊毛")

    private val pendingUploads = mutableStateListOf<Pair<Bitmap?, String?>>()

    val selectedImage = mutableStateOf<Bitmap?>(null)

    // 图片与其上传路径，路径为空表示尚未上传
    val imageItems = mutableStateListOf<Pair<Bitmap?, String?>>()

    companion object {
        // Uploads only items that have a bitmap but no path yet, one after another. Returns
        // without uploading if there is no current user or objectId.
        suspend fun uploadImages(model: PublishViewModel) {
            val imageItems = model.imageItems
            val user = ParseUser.getCurrentUser() ?: return
            val objectId = user.objectId ?: return
            // 遍历列表
            imageItems.forEach { imagePair ->
                val bitmap = imagePair.first
                val q = imagePair.second
                if (bitmap != null && q == null) {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so January is 0; adding 1 gives 1 to 12.
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    val second = calendar.get(Calendar.SECOND)
                    val millis = calendar.get(Calendar.MILLISECOND)
                    val formatted =
                        "${year}${month.padZero(2)}${
                            day.padZero(
                                2
                            )
                        }${hour.padZero(2)}${minute.padZero(2)}${second.padZero(2)}${
                            millis.padZero(
                                3
                            )
                        }"
                    // The file is named from the timestamp and placed under the user's objectId.
                    val identifier = "$objectId/${formatted}.jpg"
                    // 在IO线程上传图片
                    val uploadResult = withContext(Dispatchers.IO) {
                        ImageUploader.upload(
                            identifier,
                            bitmap,
                            UploadPriority.high
                        )
                    }
                    // On failure the path stays null, so a later call retries that image.
                    if (uploadResult.success) {
                        // 更新imageItems中的元素，找到匹配的元素并替换
                        val index = imageItems.indexOfFirst { it.first == bitmap }
                        if (index >= 0) {
                            // 创建新的Pair替换原来的元素
                            val newItem = Pair(imageItems[index].first, identifier)
                            // Pair is immutable, so the whole element is replaced, which the state
                            // list reports to observers.
                            imageItems[index] = newItem
                        }
                    }
                }
            }
        }
    }
}

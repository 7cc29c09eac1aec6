/*
 * Holds the state of the script publishing form and turns it into a saved version. Photos picked
 * through choosePhoto land in two parallel lists: imageItems holds each bitmap with its upload
 * path, and createImgList holds what the form shows. Both lists must stay index-aligned. publish
 * checks the inputs in a fixed order and calls uploadImages, which writes an upload path into each
 * imageItems entry. It then builds a PublishDetail, saves it through publishRepo, stores the
 * result in currentPublishDetail and replaces the form with the detail route.
 */
package com.evdanix.app.zalnebex.ui.market

import android.graphics.Bitmap
import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.publish.currentPublishDetail
import app.util.AndroidUtils
import app.util.GalleryUtil
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptComponent
import java.io.File
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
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
    val vipRepo: VipRepo,
    private val shareScriptRepo: ShareScriptRepository
) : ViewModel() {
    val scripts = scriptRepo.scriptListFlow

    // 脚本分类列表
    val categories = mutableStateListOf("游戏", "原神", "短视频", "外卖", "薅羊毛")

    // Tags chosen for the script, at most four
    val addTagState = mutableStateListOf<String>()

    // Link of the script's video, null when there is none
    val selectedTag = mutableStateOf<String?>(null)

    // 图片与其上传路径，路径为空表示尚未上传
    val imageItems = mutableStateListOf<Pair<Bitmap?, String?>>()

    /**
     * Another name for scripts; both return the same flow from scriptRepo.
     */
    val scriptFlow get() = scripts

    /** Tags offered for choosing: the categories plus the tags typed in. */
    val labelList get() = categories

    /** What the form shows for each entry of imageItems: its uploaded path or a local cache file. */
    val createImgList = mutableStateListOf<String>()

    /** Text of the new-tag field. */
    val tagInput = mutableStateOf("")

    /**
     * Picks up to five images in all; each picked bitmap is kept for upload and shown from a
     * cache file.
     */
    fun choosePhoto(gallery: GalleryUtil, context: Context) {
        // The listener is set before a launcher starts, so the picked result reaches it. It
        // expects a List, and entries that are not Bitmaps are skipped.
        gallery.listener = { picked: Any? ->
            for (bitmap in picked as List<*>) {
                // The cap counts images already held. With four held, picking three adds only the
                // first and skips the other two.
                if (bitmap !is Bitmap || imageItems.size >= 5) continue
                // The nanoTime suffix keeps the cache files from one pick apart.
                val file = File(context.cacheDir, "publish_${System.nanoTime()}.jpg")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                // Both lists grow together, so index i means the same image in each. A null path
                // marks an image not yet uploaded.
                imageItems.add(Pair(bitmap, null))
                createImgList.add(file.absolutePath)
            }
        }
        // The photo picker needs no storage permission. Otherwise a read permission is requested,
        // using READ_MEDIA_IMAGES from API 33 on. A null launcher means nothing is launched.
        if (gallery.photoPickerAvailable) {
            gallery.mediaLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
            gallery.permissionLauncher?.launch(permission)
        }
    }

    fun removePhoto(index: Int) {
        // An out-of-range index is ignored. Otherwise the same index is removed from both lists so
        // they stay aligned.
        if (index !in imageItems.indices) return
        imageItems.removeAt(index)
        createImgList.removeAt(index)
    }

    /** The video button: with no video it takes a link from the clipboard, else it removes the video. */
    fun clickVideo(video: String?) {
        // Any non-null video makes the button clear it, so the button toggles between adding and
        // removing.
        if (video != null) {
            selectedTag.value = null
            return
        }
        val clip = AndroidUtils.activity.getSystemService(ClipboardManager::class.java)?.primaryClip
        // Only the first clip item's text is read, trimmed. An empty or missing clip gives null.
        val link = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()?.trim()
        // The text must begin with "http", which also admits "https" links. Anything else leaves
        // the current value unchanged.
        if (link == null || !link.startsWith("http")) {
            dialogRepo.showToast("请先复制视频链接", true)
        } else {
            selectedTag.value = link
        }
    }

    /**
     * Adds the typed tag to the offered tags and chooses it; at most four tags stay chosen, the
     * oldest goes first. A tag already offered is refused.
     */
    fun addTag() {
        val tag = tagInput.value
        // Blank input is ignored and left in the field. Any other input is cleared before the
        // duplicate check, so a refused tag is cleared too.
        if (tag.isBlank()) return
        tagInput.value = ""
        if (categories.contains(tag)) {
            dialogRepo.showToast("已包含【$tag】标签", true)
        } else {
            categories.add(tag)
            // With four chosen tags [a, b, c, d], adding e gives [b, c, d, e].
            if (addTagState.size == 4) addTagState.removeAt(0)
            addTagState.add(tag)
        }
    }

    /** Chooses or drops a tag; at most four tags stay chosen, the oldest goes first. */
    fun clickTag(tag: String, selected: Boolean) {
        if (selected) {
            if (addTagState.size == 4) addTagState.removeAt(0)
            addTagState.add(tag)
        } else {
            addTagState.remove(tag)
        }
    }

    /**
     * Checks the form (period 0 means free), uploads the new images and saves the version for review; on success the
     * form is replaced by the version's detail screen.
     */
    fun publish(
        navController: NavHostController,
        existingDetail: PublishDetail?,
        script: Script?,
        context: Context,
        title: String,
        description: String,
        instruction: String,
        qqGroup: String,
        adaptResolution: Boolean,
        price: String,
        period: Int,
        modifiable: Boolean,
        sharable: Boolean,
        logChecked: Boolean,
    ) {
        // The checks run in order and the first failure shows a toast and stops, before anything
        // is uploaded or saved.
        viewModelScope.launch {
            if (script == null) {
                dialogRepo.showToast("请选择脚本", true)
                return@launch
            }
            // Only ASCII spaces are removed before counting, so "ab cd" counts four and passes
            // this check.
            if (title.replace(" ", "").length < 4) {
                dialogRepo.showToast("请最少输入四个字的标题", true)
                return@launch
            }
            //不能以数字开头，中文、字母、数字、下划线
            if (!"^[_a-zA-Z\\u4e00-\\u9fa5][\\w\\u4e00-\\u9fa5]*$".toPattern().matcher(title).matches()) {
                dialogRepo.showToast("标题格式错误，必须为中文、字母、数字或下划线，且不能以数字开头", true)
                return@launch
            }
            if (description.replace(" ", "").length < 50) {
                dialogRepo.showToast("脚本介绍最少50个字", true)
                return@launch
            }
            if (instruction.replace(" ", "").length < 100) {
                dialogRepo.showToast("使用说明最少100个字", true)
                return@launch
            }
            if (imageItems.size < 3) {
                dialogRepo.showToast("请最少上传三张截图", true)
                return@launch
            }
            // A period of 0 skips the price check. Otherwise the price must parse, and "0.05" or
            // "abc" is refused.
            if (period != 0 && (price.toFloatOrNull() == null || price.toFloat() < 0.1f)) {
                dialogRepo.showToast("价格最低设置0.1元", true)
                return@launch
            }
            // This suspends until every pending image has been tried. If there is no current user,
            // it returns without uploading, and the check below then reports failure.
            uploadImages(this@PublishViewModel)
            // Paths that did upload stay in imageItems, so a later publish uploads only the images
            // still without one.
            if (imageItems.any { it.second == null }) {
                dialogRepo.showToast("上传图片失败，请稍后重试", true)
                return@launch
            }
            val components = shareScriptRepo.collectComponents(script.mainComponent, script.components)
            val detail = PublishDetail(
                id = existingDetail?.id ?: "",
                publishId = existingDetail?.publishId ?: "",
                version = existingDetail?.version ?: 0,
                updatedAt = Date(),
                state = existingDetail?.state ?: 0,
                message = existingDetail?.message,
                originId = script.id,
                title = title,
                content = ScriptComponent(script.args, script.mainComponent, components).toJson(),
                description = description,
                instruction = instruction,
                qqGroup = qqGroup.ifBlank { null },
                adaptResolution = adaptResolution,
                // The screen the script is published from is its design resolution.
                designResolution = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" },
                tags = addTagState.toList(),
                video = selectedTag.value,
                images = imageItems.mapNotNull { it.second },
                price = if (period != 0) (price.toFloat() * 100).roundToInt() else 0,
                period = period,
                modifiable = modifiable,
                sharable = sharable,
                logChecked = logChecked,
            )
            // On failure, the result is shown and the form stays open with its state intact.
            val result = publishRepo.savePublish("script", detail)
            if (!result.success) {
                dialogRepo.showResult(result, "发布失败", null)
                return@launch
            }
            dialogRepo.showToast("已提交发布，将在2-3个工作日内完成审核", true)
            // This is set before navigating, so it holds the saved version when the publishDetail
            // route opens.
            currentPublishDetail = result.data as PublishDetail
            // The form leaves the back stack, so back from the detail does not reopen it.
            val route = navController.currentBackStackEntry?.destination?.route
            // When the current route is null, the detail is pushed without popping anything.
            navController.navigate("publishDetail") { if (route != null) popUpTo(route) { inclusive = true } }
        }
    }

    companion object {
        /**
         * Uploads, one at a time on the IO dispatcher, each entry that has a bitmap but no path,
         * and writes the new path back into the model's imageItems.
         */
        suspend fun uploadImages(model: PublishViewModel) {
            val imageItems = model.imageItems
            // Without a current user or objectId, nothing is uploaded and every pending path stays
            // null.
            val user = ParseUser.getCurrentUser() ?: return
            val objectId = user.objectId ?: return
            // 遍历列表
            imageItems.forEach { imagePair ->
                val bitmap = imagePair.first
                val q = imagePair.second
                if (bitmap != null && q == null) {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    // Calendar months start at 0, hence the +1.
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    val second = calendar.get(Calendar.SECOND)
                    val millis = calendar.get(Calendar.MILLISECOND)
                    // The name is the year followed by month, day, hour, minute and second, each
                    // padded to two digits, then milliseconds padded to three. For example, month
                    // 3 gives "03" and 45 ms gives "045".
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
                    // This string is both the upload key and the path later saved in the detail's
                    // images.
                    val identifier = "$objectId/${formatted}.jpg"
                    // 在IO线程上传图片
                    val uploadResult = withContext(Dispatchers.IO) {
                        ImageUploader.upload(
                            identifier,
                            bitmap,
                            UploadPriority.high
                        )
                    }
                    // A failed upload leaves the path null, which makes publish refuse and show
                    // the upload error.
                    if (uploadResult.success) {
                        // 更新imageItems中的元素，找到匹配的元素并替换
                        val index = imageItems.indexOfFirst { it.first == bitmap }
                        if (index >= 0) {
                            // 创建新的Pair替换原来的元素
                            val newItem = Pair(imageItems[index].first, identifier)
                            // Pair is immutable, so a new one is stored. Assigning through the
                            // state list lets the form observe the change.
                            imageItems[index] = newItem
                        }
                    }
                }
            }
        }
    }
}

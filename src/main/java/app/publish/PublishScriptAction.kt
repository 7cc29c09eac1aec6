/*
 * Validates a script publish form and, if every check passes, uploads its screenshots, builds a
 * PublishDetail and saves it through the view model's publish repository. The checks run in a
 * fixed order, and the first failure shows a toast and returns, so later checks and the upload
 * never run. An existing detail supplies the id, publish id, version, state and message, so a
 * resubmission keeps them, while the form fields supply the rest. After a successful save, the
 * result is stored in currentPublishDetail and, when a nav controller is given, the form screen is
 * replaced by the publish detail screen.
 */
package app.publish

import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptComponent
import java.util.Date
import kotlin.math.roundToInt

/**
 * 脚本发布校验与发布动作。
 */
private class PublishScriptAction(
    private val script: Script?,
    private val state: PublishViewModel,
    private val title: String,
    private val description: String,
    private val usageNotes: String,
    private val priceMode: Int,
    private val price: String,
    private val existingDetail: PublishDetail?,
    private val remark: String,
    private val isPublic: Boolean,
    private val category: String,
    private val hasWatermark: Boolean,
    private val allowComment: Boolean,
    private val allowDownload: Boolean,
    private val navController: NavHostController?
) {
    suspend operator fun invoke() {
        if (script == null) {
            state.dialogRepo.showToast("请选择脚本", true)
            return
        }
        // Spaces are removed only for the length counts here and below. The stored text keeps
        // them, and "ab c" counts as 3, so it fails.
        if (title.replace(" ", "").length < 4) {
            state.dialogRepo.showToast("请最少输入四个字的标题", true)
            return
        }
        //不能以数字开头，中文、字母、数字、下划线
        val pattern = "^[_a-zA-Z\\u4e00-\\u9fa5][\\w\\u4e00-\\u9fa5]*$".toPattern()
        if (!pattern.matcher(title).matches()) {
            state.dialogRepo.showToast("标题格式错误，必须为中文、字母、数字或下划线，且不能以数字开头", true)
            return
        }
        if (description.replace(" ", "").length < 50) {
            state.dialogRepo.showToast("脚本介绍最少50个字", true)
            return
        }
        if (usageNotes.replace(" ", "").length < 100) {
            state.dialogRepo.showToast("使用说明最少100个字", true)
            return
        }
        if (state.imageEntries.size < 3) {
            state.dialogRepo.showToast("请最少上传三张截图", true)
            return
        }
        // Any mode other than 0 counts as paid and needs a number of at least 0.1, so "0.05" and
        // "abc" are both rejected.
        if (priceMode != 0 && (price.toFloatOrNull() == null || price.toFloat() < 0.1f)) {
            state.dialogRepo.showToast("价格最低设置0.1元", true)
            return
        }
        // The upload runs only after all the local checks pass. Any entry whose second value is
        // still null afterwards stops the publish.
        state.uploadPendingImages()
        if (state.imageEntries.any { it.second == null }) {
            state.dialogRepo.showToast("上传图片失败，请稍后重试", true)
            return
        }
        val paramsExportMap = state.shareScriptRepo.collectComponents(script.mainComponent, script.components)
        val content = ScriptComponent(script.args, script.mainComponent, paramsExportMap).toJson()
        // The price is stored in hundredths and rounded, so "1.25" becomes 125, while free mode
        // stores 0.
        val publishDetail = PublishDetail(
            id = existingDetail?.id ?: "",
            publishId = existingDetail?.publishId ?: "",
            version = existingDetail?.version ?: 0,
            time = Date(),
            state = existingDetail?.state ?: 0,
            message = existingDetail?.message,
            scriptId = script.id,
            scriptName = title,
            scriptContent = content,
            description = description,
            usageNotes = usageNotes,
            remark = if (remark.isBlank()) null else remark,
            isPublic = isPublic,
            category = category,
            pendingPath = state.pendingItems,
            selectedItemPath = state.selectedItem.value as String,
            imagePaths = state.imageEntries.mapNotNull { it.second },
            discountPrice = if (priceMode != 0) (price.toFloat() * 100).roundToInt() else 0,
            priceMode = priceMode,
            hasWatermark = hasWatermark,
            allowComment = allowComment,
            allowDownload = allowDownload
        )
        val result = state.publishRepo.savePublish("script", publishDetail)
        // On failure the method returns here, so no success toast is shown, no detail is stored
        // and no navigation happens.
        if (!result.success) {
            com.kwad.components.ad.h.a.a.c.q("发布失败：", result.message, state.dialogRepo, true)
            return
        }
        state.dialogRepo.showToast("已提交发布，将在2-3个工作日内完成审核", true)
        currentPublishDetail = result.data!!
        if (navController != null) {
            // Popping up to and including the current route removes the form from the back stack,
            // so going back from the detail screen does not return to it.
            val route = navController.currentBackStackEntry!!.destination.route!!
            navController.navigate("publishDetail") { popUpTo(route) { inclusive = true } }
        }
    }

}

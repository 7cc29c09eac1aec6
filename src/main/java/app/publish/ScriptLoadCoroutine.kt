/*
 * Fetches script content for the set publishInfo, which must be non-null. On success it stores the
 * data and prefills a name; on failure it shows a toast.
 */
package app.publish

import com.evdanix.app.zalnebex.data.model.ScriptComponent

suspend fun ImportScriptViewModel.loadScript() {
    val info = publishInfo!!
    val result = publishRepo.fetchDetailContent(info.id, info.detail?.id.orEmpty())
    if (!result.success) {
        dialogController.showToast("获取脚本失败：" + result.message.orEmpty(), true)
        return
    }
    val json = result.data as String?
    selectedPath.value = json
    // A title "MyScriptDemo1" at version 3 gives "MyScript_v3".
    inputText.value = "${info.detail?.title?.take(8).orEmpty()}_v${info.detail?.version ?: 0}"
}

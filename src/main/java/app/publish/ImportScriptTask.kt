/*
 * Saves an imported script through scriptRepo, with a plain save for local imports or one carrying
 * the published detail and author otherwise. It then shows a failure dialog, or signals completion
 * and shows a success toast.
 */
package app.publish

import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptComponent

suspend fun ImportScriptViewModel.importScript(
    script: Script,
    name: String,
    remark: String,
    labels: List<String>,
    component: Component,
    scriptComponent: ScriptComponent
) {
    val info = publishInfo
    val result = if (isLocal) {
        scriptRepo.saveScript(script, name, currentKey(), remark, labels, component, scriptComponent.components)
    } else {
        val components = scriptComponent.components
        // Non-local imports need publishInfo and its detail to be non-null, or the !! throws.
        val detail = info!!.detail!!
        // Importing from a published entry also carries its detail and author
        scriptRepo.saveScriptWithDetail(
            script, name, currentKey(), remark, labels, component, components, detail, info.user
        )
    }
    // Cleared before the result check, so both outcomes end processing.
    isProcessing = false

    if (!result.success) {
        com.kwad.components.ad.h.a.a.c.q("导入脚本失败：", result.message, dialog, true)
        return
    }
    onImportFinished!!.invoke(true)
    dialog.showToast("导入脚本成功", true)
}

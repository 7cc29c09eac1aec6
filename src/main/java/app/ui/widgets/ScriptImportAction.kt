package app.ui.widgets

import app.actions.SuspendTask
import androidx.compose.foundation.TextFormatter
import app.publish2.DialogController
import app.support.ImportActionContinuation
import app.util.ParseInitializer
import app.collections.factory.CoroutineLauncher
import app.collections.factory.Dispatchers
import app.collections.factory.EmptyCoroutineContext
import java.util.regex.Pattern

class ScriptImportAction(
    private val viewModel: ImportDialog,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val dialog = viewModel
        // Kind 0 launches SuspendTask, kind 1 validates the name and imports, and any other kind
        // clears the input text.
        when (kind) {
            0 -> {
                val activity = dialog.activity
                val mainDispatcher = Dispatchers.Main
                CoroutineLauncher.launch(CoroutineLauncher.scopeOf(EmptyCoroutineContext), null, null, SuspendTask(activity, dialog, null, 20), 3)
            }
            1 -> {
                val importName = dialog.inputText.value
                // The name must start with an underscore, an ASCII letter or a character from the
                // CJK range, then continue with word characters or that range. An empty name
                // always fails.
                if (!Pattern.compile("^[_a-zA-Z一-龥][\\w一-龥]*$").matcher(importName).matches()) {
                    dialog.dialogRepo.showToast("脚本名称格式错误，必须为中文、字母、数字或下划线，且不能以数字开头", true)
                } else {
                    val selectedShare = dialog.selectedShareScript
                    // With no selected share script, a valid name does nothing.
                    if (selectedShare != null) {
                        // Only shares with a newer version code than the app ask for confirmation
                        // first. Equal or older ones import directly.
                        if (selectedShare.versionCode > ParseInitializer.appVersionCode) {
                            DialogController.showDialog(dialog.dialogRepo, "温馨提示", TextFormatter.concat("该脚本分享自新版大力连点器（v", selectedShare.versionName, "）,可能存在不兼容。如果导入或运行时遇到问题，建议升级APP后重试。"), "确定导入", null, false, ScriptImportConfirm(dialog, 1), 248)
                        } else {
                            val mainDispatcher = Dispatchers.Main
                            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(EmptyCoroutineContext), null, null, ImportActionContinuation(dialog, null, 6), 3)
                        }
                    }
                }
            }
            else -> dialog.inputText.value = ""
        }
    }
}

/*
 * Performs one of three import-dialog actions when invoked, chosen by kind. 0 starts a SuspendTask
 * with the dialog's activity, 1 checks the entered script name and imports the selected shared
 * script, and any other value clears the input text.
 */
package app.ui.widgets

import app.actions.SuspendTask
import app.support.ImportActionContinuation
import app.util.ParseInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class ScriptImportAction(
    private val viewModel: ImportDialog,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val dialog = viewModel
        when (kind) {
            0 -> {
                val activity = dialog.activity
                CoroutineScope(Dispatchers.Main).launch { SuspendTask(activity, dialog, 20)(null) }
            }
            1 -> {
                val importName = dialog.inputText
                // A name must start with an underscore, an ASCII letter or a character in the 一-龥
                // range, then continue with word characters or that range. A mismatch only shows a
                // toast.
                if (!Pattern.compile("^[_a-zA-Z一-龥][\\w一-龥]*$").matcher(importName).matches()) {
                    dialog.dialogRepo.showToast("脚本名称格式错误，必须为中文、字母、数字或下划线，且不能以数字开头", true)
                } else {
                    // Without a selected component, nothing happens.
                    if (dialog.getSelectedComponent() != null) {
                        val selectedShare = dialog.selectedShareScript
                        // A script from a newer build needs confirmation first, for example
                        // versionCode 120 against 110 installed. Only a positive answer imports
                        // it; equal or older versions import directly.
                        if (selectedShare.versionCode > ParseInitializer.appVersionCode) {
                            dialog.dialogRepo.showDialog("温馨提示", "该脚本分享自新版大力连点器（v${selectedShare.versionName}）,可能存在不兼容。如果导入或运行时遇到问题，建议升级APP后重试。", "确定导入", null) {
                                if (it) CoroutineScope(Dispatchers.Main).launch { ImportActionContinuation(dialog, null, 6)(this) }
                            }
                        } else {
                            CoroutineScope(Dispatchers.Main).launch { ImportActionContinuation(dialog, null, 6)(this) }
                        }
                    }
                }
            }
            else -> dialog.inputText = ""
        }
    }
}

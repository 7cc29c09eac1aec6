/*
 * Handles a script-import click: mode 0 checks the script name and, if it is valid and no import
 * is running, starts the import coroutine. Any other mode clears the input text.
 */
package app.publish

import app.support.ImportActionContinuation
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

class ImportClickHandler(
    private val viewModel: ImportScriptViewModel,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val content = viewModel.scriptName()
                // The name must start with an underscore, a letter or a CJK ideograph, followed by
                // word characters or ideographs; for example "1abc" fails.
                val regex = Regex("^[_a-zA-Z\\u4e00-\\u9fa5][\\w\\u4e00-\\u9fa5]*\$")
                if (!regex.matches(content)) {
                    viewModel.dialogController.showToast("脚本名称格式错误，必须为中文、字母、数字或下划线，且不能以数字开头", true)
                } else if (!viewModel.isProcessing) {
                    // The busy flag is set before the launch, so a second click while the import
                    // runs does nothing.
                    viewModel.isProcessing = true
                    viewModel.scope.launch(block = ImportActionContinuation(viewModel, null, 3))
                }
            }
            else -> viewModel.inputText.value = ""
        }
    }
}

/*
 * Loads share data for one script through the view model and sends it through one of three
 * channels, chosen by `type`. Type 0 and type 1 pass the first three values to helper calls. Any
 * other type opens a system chooser with a plain-text send intent. If `loadShareInfo` returns
 * null, the function returns early and nothing is shared.
 */
package app.ui.compose

import android.content.Intent
import app.util.AndroidUtils
import app.util.WeChatHelper
import app.util.activityLauncher
import com.evdanix.app.zalnebex.data.model.Script

class ShareScriptCoroutine(
    private val type: Int,
    private val repo: ScriptDetailViewModel,
    private val script: Script
) {
    suspend operator fun invoke() {
        // The code reads indexes 0 to 2, so a non-null result needs at least three elements.
        val result = repo.loadShareInfo(script) ?: return
        when (type) {
            0 -> WeChatHelper.shareWebpage(result[0], result[1], result[2])
            1 -> AndroidUtils.shareImage(result[0], result[1], result[2])
            else -> activityLauncher.launchAndAwait(
                Intent.createChooser(
                    Intent("android.intent.action.SEND")
                        .apply {
                            this.type = "text/plain"
                            // The three values are joined with newlines. For example, "a", "b" and
                            // "c" become "a\nb\nc".
                            putExtra(
                                Intent.EXTRA_TEXT, arrayOf(
                                    result[0], "\n",
                                    result[1], "\n",
                                    result[2]
                                ).joinToString("")
                            )

                        }, "分享到"
                )
            )
        }
    }
}

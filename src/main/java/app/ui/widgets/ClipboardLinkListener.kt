/*
 * Acts on a link copied to the clipboard when the window regains focus while awaitingPaste is set.
 * It reads only the first clip item and requires the URI host to be "main". For that host, /invite
 * redeems the code in scope, /script opens an ImportDialog for the id, and /publish offers to
 * navigate to the script detail page.
 */
package app.ui.widgets

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.publish2.DialogController
import app.publish2.InviteManager
import app.publish2.ScriptRepository
import app.publish2.ScriptShareManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClipboardLinkListener(
    private val clipboardManager: ClipboardManager,
    private val dialogRepo: DialogController,
    private val awaitingPaste: MutableState<Boolean>,
    private val dataRepo: ScriptShareManager,
    private val publishRepo: ScriptRepository,
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val inviteRepo: InviteManager,
    private val navController: NavHostController
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val waiting = awaitingPaste.value
        // The flag is cleared before any clipboard check, so only the first focus gain after it is
        // set reads the clipboard, even if that clipboard holds nothing usable.
        if (!waiting || !hasFocus) return
        awaitingPaste.value = false
        var text = clipboardManager.primaryClip
            ?.let { clip -> if (clip.itemCount > 0) clip.getItemAt(0) else null }
            ?.text
        if (text.isNullOrBlank()) return
        val uri = Uri.parse(text.toString())
        if (uri.host != "main") return
        when (uri.path) {
            "/script", "/publish", "/invite" -> {
                val id = uri.getQueryParameter("id")
                val code = uri.getQueryParameter("code")
                // Either parameter is enough to continue. For example, "/invite?id=5" passes this
                // check but redeems nothing because code is null, and the clipboard is still
                // cleared below.
                if (id.isNullOrEmpty() && code.isNullOrEmpty()) return
                val navCtrl = navController
                val dialog = dialogRepo
                when (uri.path) {
                    "/invite" -> {
                        if (code != null) {
                            scope.launch {
                                redeemCoupon(
                                    inviteRepo,
                                    dialog,
                                    code,
                                    navCtrl
                                )
                            }
                        }
                    }

                    "/script" -> {
                        if (id != null) {
                            ImportDialog(dialog, dataRepo, publishRepo, activity, id).show(null, false)
                        }
                    }

                    else -> {
                        // The outer when admits only three paths, so this branch handles /publish.
                        if (id != null) dialog.showDialog(
                            title = "跳转发布",
                            content = "检测到来自分享的脚本，是否前往脚本详情页面查看？",
                            confirm = "前往",
                            cancel = "取消",
                            onConfirm = { navCtrl.navigate("scriptDetail/$id") }
                        )
                    }
                }
                // Overwriting the clipboard with empty text keeps the same link from triggering
                // again when the flag is next set.
                text = ""
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text))
            }
        }
    }
}

package app.zalnebex.util

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavHostController
import app.publish2.DialogController
import app.publish2.InviteManager
import app.publish2.ScriptRepository
import app.publish2.ScriptShareManager
import app.ui.compose.DispatchLambda
import app.ui.widgets.ClipboardLinkListener
import com.evdanix.app.zalnebex.data.model.User

/*
 * The signed-in user's clipboard import (ImportHelpers.kt's first part): a copied share link opens the
 * import of its script (ClipboardLinkListener) when the app comes back to the front. Hosted by EntryContent.
 */

@Composable
fun ImportWidget(
    user: User?,
    dialogRepo: DialogController,
    scriptRepo: ScriptRepository,
    shareScriptRepo: ScriptShareManager,
    inviteRepo: InviteManager,
    controller: NavHostController,
) {
    // 如果 user 为空，不做任何处理

    if (user == null) return

    val scope = rememberCoroutineScope()

    val view = LocalView.current
    // The !! throws when the widget is not hosted in an activity.
    val activity = LocalActivity.current!!
    // This flag is shared by the clipboard listener and the resume action.
    val state = remember { mutableStateOf(false) }

    // 初始化 ClipboardLinkListener
    val clipboardManager = remember { activity.getSystemService(android.content.ClipboardManager::class.java)!! }
    val clipboardLinkListener = remember {
        ClipboardLinkListener(
            clipboardManager,
            dialogRepo,
            state,
            shareScriptRepo,
            scriptRepo,
            activity,
            scope,
            inviteRepo,
            controller
        )
    }


    val register = remember(view, clipboardLinkListener) { DispatchLambda(25, view, clipboardLinkListener) }
    DisposableEffect(Unit) { register(this) as DisposableEffectResult }

    // Keyed on Unit, so the action runs again on every resume, not only on the first.
    LifecycleResumeEffect(Unit) {
        // Back in the app (a link may have been copied meanwhile): the next window focus reads the clipboard.
        state.value = true
        onPauseOrDispose { }
    }
}

/*
 * One object serves as an activity-result callback, an OkHttp EventListener factory and a
 * commit-content listener, and it holds a single target whose type depends on kind. Result kind 0
 * forwards to the current lambda in a State. Every other kind wraps the ActivityResult and hands
 * it once to a pending callback.
 */
package androidx.activity.compose

import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import app.util.AppStoreLauncher
import app.publish2.RepoResult
import app.ui.ResumeCallback

import okhttp3.Call
import okhttp3.EventListener

class b : ActivityResultCallback<Any?>, InputConnectionCompat.OnCommitContentListener, EventListener.Factory {
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Ignores the call and returns the same target every time, so all calls share one listener.
     */
    override fun create(p0: Call): EventListener {
        return target as EventListener
    }

    override fun onActivityResult(p0: Any?) {
        when (kind) {
            0 -> {
                // rememberLauncherForActivityResult's callback: the latest onResult held in the state.
                (target as State<(Any?) -> Unit>).value(p0)
                return
            }
            else -> {
                val appStoreLauncher = target as AppStoreLauncher
                p0 as ActivityResult
                // -1 is Activity.RESULT_OK, so cancellation or any other code yields false.
                val resultOK = p0.resultCode == -1
                val repoResult = RepoResult(resultOK, p0.resultCode, data = p0.data)
                val onResult: ResumeCallback? = appStoreLauncher.pickImageCallback
                if (onResult != null) {
                    onResult.invoke(repoResult)
                }
                // Cleared even when it was already null, so each stored callback runs at most
                // once. Later results are dropped until a new callback is set.
                appStoreLauncher.pickImageCallback = null
                return
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, i: Int, opts: Bundle?): Boolean {
        // Cut: InputConnectionCompat's private commit-content listener (library); nothing builds this class for it.
        throw IllegalStateException()
    }
}

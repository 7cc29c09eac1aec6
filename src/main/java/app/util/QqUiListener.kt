package app.util

import app.result.ResultFactory
import com.tencent.tauth.UiError

/**
 * Hands the outcome of a QQ request to the coroutine waiting on it: kind 1 (login) to
 * AndroidUtils.loginCallback, kind 2 (logout) to AndroidUtils.logoutCallback. Success carries the
 * SDK's response (a JSONObject for the login); failure carries the SDK's code and message, and a
 * cancel is reported as failure -1.
 */
class QqUiListener(private val kind: Int) : BaseUiListener() {
    private val callback
        get() = if (kind == 1) AndroidUtils.loginCallback else AndroidUtils.logoutCallback

    override fun onComplete(response: Any) {
        callback?.invoke(ResultFactory.success(response))
    }

    override fun onError(error: UiError) {
        callback?.invoke(ResultFactory.error(error.errorCode, error.errorMessage ?: "未知错误"))
    }

    override fun onCancel() {
        callback?.invoke(ResultFactory.error(-1, if (kind == 1) "取消登录" else "取消"))
    }
}

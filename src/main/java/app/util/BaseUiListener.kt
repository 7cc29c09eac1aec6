package app.util

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * A QQ SDK listener that handles no outcome; callers override what they need (the QQ share in
 * AndroidUtils.shareImage cleans up in onComplete).
 */
open class BaseUiListener : IUiListener {
    override fun onComplete(response: Any) = Unit

    override fun onError(error: UiError) = Unit

    override fun onCancel() = Unit
}

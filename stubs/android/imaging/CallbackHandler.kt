// Stand-in for the QQ Open SDK's main-thread result handler for share images, as the app's share code names it
// (the QQ SDK is not available here). A message carries the result code in what and the file path in obj.
package imaging

import android.os.Handler
import android.os.Looper
import android.os.Message
import node.NodeConfig2
import share.ShareCallback

class CallbackHandler private constructor(
    looper: Looper,
    private val listener: ShareCallback?,
    private val loader: NodeConfig2?,
) : Handler(looper) {
    /** For the image compressor: results go straight to [listener]. */
    constructor(looper: Looper, listener: ShareCallback) : this(looper, listener, null)

    /** For the remote-image loader: results go to the loader's callback. [source] is the loader's kind. */
    constructor(loader: NodeConfig2, looper: Looper, @Suppress("UNUSED_PARAMETER") source: Int) : this(looper, null, loader)

    override fun handleMessage(msg: Message) {
        val target = listener ?: loader?.callback ?: return
        target.onResult(msg.what, msg.obj as String?)
    }
}

// Stand-in for the QQ Open SDK's remote-image loader state, as the app's share code names it (NodeConfig2; the QQ
// SDK is not available here): the share code fills it in and starts [task] on a new thread.
package node

import android.os.Handler
import share.ShareCallback

class NodeConfig2 {
    /** The download job, a tasks.ImageTask over this loader. */
    var task: Runnable? = null

    /** Delivers the result on the main thread. */
    var handler: Handler? = null

    /** When the download started (System.currentTimeMillis). */
    var startTime: Long = 0L

    /** The image URL to download. */
    var value: String? = null

    /** Receives the downloaded file's path. */
    var callback: ShareCallback? = null

    companion object {
        /** Folder the downloads go to, ending with "/"; chosen once by the share code. */
        var tempDir: String? = null
    }
}

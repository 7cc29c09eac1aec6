// Stand-in for the QQ open SDK main-thread handler that hands JSON results to its owner: the QQ SDK is not available,
// so no results arrive and the messages are dropped.
package messaging

import android.os.Handler
import android.os.Looper
import android.os.Message

class JsonHandler(val owner: Any?, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) = Unit
}

/*
 * When the Parse function call succeeds, this records the returned server time together with the
 * device's elapsed realtime at arrival, then publishes it to serverTimeState. Errors are ignored.
 */
package app.publish2

import android.os.SystemClock
import com.parse.FunctionCallback
import com.parse.ParseException

class ServerTimeCallback(private val timeSync: ServerClock) : FunctionCallback<Long> {
    override fun done(result: Long?, e: ParseException?) {
        if (e == null) {
            val t = result!!
            timeSync.startWallTime = t
            timeSync.startElapsedTime = SystemClock.elapsedRealtime()
            timeSync.serverTimeState.longValue = t
        }
    }

}

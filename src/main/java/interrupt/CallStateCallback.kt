package interrupt

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi

/** From API 31: tells [callback] each call state (ringing, answered, idle). */
@RequiresApi(Build.VERSION_CODES.S)
class CallStateCallback(private val callback: (Int) -> Unit) : TelephonyCallback(), TelephonyCallback.CallStateListener {
    override fun onCallStateChanged(state: Int) {
        callback(state)
    }
}

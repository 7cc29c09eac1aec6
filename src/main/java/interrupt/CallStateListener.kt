package interrupt

import android.telephony.PhoneStateListener

/** Before API 31: tells [callback] each call state (ringing, answered, idle). */
@Suppress("DEPRECATION")
class CallStateListener(private val callback: (Int) -> Unit) : PhoneStateListener() {
    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        callback(state)
    }
}

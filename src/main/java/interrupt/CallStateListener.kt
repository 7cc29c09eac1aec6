package interrupt

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/** Before API 31: runs [callback] when a call rings or is answered. */
@Suppress("DEPRECATION")
class CallStateListener(private val callback: () -> Unit) : PhoneStateListener() {
    @Deprecated("Deprecated in Java")
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        if (state != TelephonyManager.CALL_STATE_IDLE) callback()
    }
}

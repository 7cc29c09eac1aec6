package interrupt

import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

/** From API 31: runs [callback] when a call rings or is answered. */
@RequiresApi(Build.VERSION_CODES.S)
class CallStateCallback(private val callback: () -> Unit) : TelephonyCallback(), TelephonyCallback.CallStateListener {
    override fun onCallStateChanged(state: Int) {
        if (state != TelephonyManager.CALL_STATE_IDLE) callback()
    }
}

package telephony

import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback

/** The call-state watchers ClickerService registered, kept so onDestroy removes the same ones. */
object TelephonyCallbacks {
    /** API 31 and later. */
    var telephonyCallback: TelephonyCallback? = null

    /** Before API 31. */
    @Suppress("DEPRECATION")
    var telephonyCallbackCompat: PhoneStateListener? = null
}

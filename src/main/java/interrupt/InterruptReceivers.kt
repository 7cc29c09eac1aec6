package interrupt

import android.content.IntentFilter
import receiver.StatusReceiver

/**
 * The interrupt receiver ClickerService registers while connected: a volume key press (the
 * system's volume-changed broadcast) stops the running script.
 */
object InterruptReceivers {
    val intentFilter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")

    /** The registered instance, kept so onDestroy unregisters the same one. */
    var receiver: StatusReceiver? = null
}

package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Runs [callback] for every broadcast of InterruptReceivers.intentFilter. */
class StatusReceiver(private val callback: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }
}

package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.RequiresApi

/** API 33's registerReceiver, which must say whether other apps may send to the receiver. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object ReceiverCompat {
    /** Registers [receiver] for broadcasts from the system and this app only. */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}

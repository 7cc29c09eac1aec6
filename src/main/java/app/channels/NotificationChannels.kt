package app.channels

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/** The notification channel of the screen-capture service (RecordService), from API 26. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    const val CHANNEL_ID = "record_screen"

    fun createBuilder(context: Context): Notification.Builder = Notification.Builder(context, CHANNEL_ID)

    fun applyChannel(builder: Notification.Builder) {
        builder.setChannelId(CHANNEL_ID)
    }

    /** The channel, named [name]; quiet, as it only shows that capture is running. */
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
}

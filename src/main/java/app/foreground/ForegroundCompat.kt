package app.foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** From API 29 a foreground service names its type; RecordService's is media projection. */
@RequiresApi(Build.VERSION_CODES.Q)
object ForegroundCompat {
    fun start(service: Service, notification: Notification) {
        service.startForeground(110, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
    }
}

package com.evdanix.app.zalnebex

import android.accessibilityservice.AccessibilityService
import android.app.AlarmManager
import android.content.ComponentName
import android.graphics.Path
import android.media.RingtoneManager
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import com.evdanix.app.zalnebex.services.AlarmService
import com.evdanix.app.zalnebex.services.ClickerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.util.DataSource

/**
 * The system's side of the device, as the user reaches it through the system's pages: overlay permission, turning the
 * accessibility service on (created and connected as Android does), the phone's call state, and what the service
 * dispatched (gestures, which the system completes after their duration or cancels when the user touches the screen,
 * and global actions).
 */
class Device {
    var service: ClickerService? = null
        private set
    private var gesturesRead = 0
    private var actionsRead = 0
    private var completed = 0
    /** The user touches the screen during the next this many gestures: the system cancels them. */
    @Volatile var touches = 0

    private var alarmService: ServiceController<AlarmService>? = null
    private var alarmStarts = 0

    /** The user allows the app's exact alarms (the system's 闹钟和提醒 page). */
    fun allowAlarms() = ShadowAlarmManager.setCanScheduleExactAlarms(true)

    /** The alarms due by the main looper's clock go off: AlarmManager starts their service with the alarm's intent. */
    fun fireAlarms(): Int {
        val manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)!!
        val due = shadowOf(manager).scheduledAlarms.filter {
            it.triggerAtTime <= if (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) System.currentTimeMillis() else SystemClock.elapsedRealtime()
        }
        for (alarm in due) {
            manager.cancel(alarm.operation!!)
            val intent = shadowOf(alarm.operation).savedIntent
            val service = alarmService ?: Robolectric.buildService(AlarmService::class.java, intent).create().also { alarmService = it }
            service.withIntent(intent).startCommand(0, ++alarmStarts)
        }
        return due.size
    }

    /** The user allows "display over other apps" for the app. */
    fun allowOverlay() = ShadowSettings.setCanDrawOverlays(true)

    /** The user turns the accessibility service on in the system's settings: Android binds it and connects it. */
    fun enableService(): ClickerService {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickerService::class.java).flattenToString())
        // The device's default notification and alarm sounds, which the service loads.
        for (type in listOf(RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(type)), ShadowMediaPlayer.MediaInfo(1000, 0))
        val s = Robolectric.buildService(ClickerService::class.java).create().get()
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(s)
        service = s
        Thread({ while (true) { completeGestures(); Thread.sleep(5) } }, "system-gestures").apply { isDaemon = true }.start()
        return s
    }

    /** The phone rings (or is answered) or goes idle again: the telephony service tells its listeners. */
    fun callState(state: Int) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setCallState(state)

    /** The system completes each dispatched gesture once its strokes have run. */
    @Synchronized
    private fun completeGestures() {
        val list = service?.let { shadowOf(it).gesturesDispatched } ?: return
        while (completed < list.size) {
            val g = list[completed++]
            val d = g.description()
            Thread.sleep((0 until d.strokeCount).maxOfOrNull { d.getStroke(it).let { s -> s.startTime + s.duration } } ?: 0)
            if (touches > 0) { touches--; g.callback()?.onCancelled(d) } else g.callback()?.onCompleted(d)
        }
    }

    /** What the service dispatched since the last call: one line per gesture or global action. */
    fun dispatched(): List<String> {
        val s = service ?: return listOf("service off")
        val gestures = shadowOf(s).gesturesDispatched
        val lines = (gesturesRead until gestures.size).map { i ->
            val d = gestures[i].description()
            "gesture " + (0 until d.strokeCount).joinToString(" + ") { k ->
                val st = d.getStroke(k)
                "stroke ${points(st.path)} start ${st.startTime} ms, ${st.duration} ms"
            }
        }
        gesturesRead = gestures.size
        val actions = shadowOf(s).globalActionsPerformed
        val acts = (actionsRead until actions.size).map { "global action ${actions[it]}" }
        actionsRead = actions.size
        return lines + acts
    }

    private fun points(p: Path): String {
        val a = p.approximate(0.5f)
        val pts = (a.indices step 3).map { "(${a[it + 1].toInt()},${a[it + 2].toInt()})" }.distinct()
        return if (pts.size == 1) pts[0] else "${pts.first()} -> ${pts.last()}"
    }
}

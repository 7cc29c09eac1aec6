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
import com.evdanix.app.zalnebex.services.RecordService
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

    /** The phone is online: its network has the internet capability (Robolectric's lacks it, so Coil fetches no picture). */
    fun online() = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!.let { cm ->
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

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

    /** The user lets the app run in the background: Android stops optimising its battery use. */
    fun allowBackground() = RuntimeEnvironment.getApplication().let {
        shadowOf(it.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(it.packageName, true)
    }

    private var serviceController: ServiceController<ClickerService>? = null
    private var gestureThread: Thread? = null

    /** The user turns the accessibility service on in the system's settings: Android binds it and connects it, once. */
    fun enableService(): ClickerService {
        service?.let { return it }
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, ClickerService::class.java).flattenToString())
        // The device's default notification and alarm sounds, which the service loads.
        for (type in listOf(RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(type)), ShadowMediaPlayer.MediaInfo(1000, 0))
        val controller = Robolectric.buildService(ClickerService::class.java).create()
        val s = controller.get()
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(s)
        synchronized(this) { serviceController = controller; service = s; completed = 0; gesturesRead = 0; actionsRead = 0 }
        if (gestureThread == null) gestureThread = Thread({ while (true) { completeGestures(); Thread.sleep(5) } }, "system-gestures")
            .apply { isDaemon = true; start() }
        return s
    }

    /**
     * The app's process ends (the user quits the app): Android destroys its service and turns it off (as a force stop
     * does), and the process's windows go with it.
     */
    @Synchronized
    fun processEnds() {
        serviceController?.destroy()
        serviceController = null; service = null
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "")
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<android.view.View>).toList()
        val remove = global.getMethod("removeView", android.view.View::class.java, Boolean::class.javaPrimitiveType)
        views.forEach { remove.invoke(instance, it, true) }
    }

    private var recordService: ServiceController<RecordService>? = null
    private var consent: org.robolectric.android.controller.ActivityController<RecordActivity>? = null
    private var picture: android.graphics.Bitmap? = null

    /** Starts what the app started that runs on this device (the capture request, the capture service); false for others. */
    fun start(intent: android.content.Intent): Boolean = when (intent.component?.className) {
        RecordActivity::class.java.name -> { consent = Robolectric.buildActivity(RecordActivity::class.java, intent).setup(); true }
        RecordService::class.java.name -> {
            (recordService ?: Robolectric.buildService(RecordService::class.java, intent).create().also { recordService = it })
                .withIntent(intent).startCommand(0, 1); true
        }
        else -> false
    }

    /** The recognition modules are on the device: the files that 下载管理 (RecognizeDownloader) downloads into the app's folders. */
    fun installVision() {
        val app = RuntimeEnvironment.getApplication()
        listOf("libc++_shared.so", "libopencv_java4.so", "libonnxruntime.so").forEach { java.io.File(app.visionDir(true), it).writeText("") }
        listOf("det.onnx", "rec.onnx", "labels.txt").forEach { java.io.File(app.visionDir(false), it).writeText("") }
    }

    private fun android.content.Context.visionDir(libs: Boolean) =
        if (libs) app.util.OcrManager.getNativeLibDir(this) else app.util.OcrManager.getModelDir(this)

    /** The user allows the screen capture in the system's consent dialog (立即开始): the grant carries a projection. */
    fun grantCapture() {
        val controller = consent ?: error("no capture request")
        val activity = controller.get()
        val request = shadowOf(activity).nextStartedActivityForResult ?: error("no capture request")
        val binder = android.os.Binder()
        val projection = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(android.media.projection.IMediaProjection::class.java)) { _, m, args ->
            when (m.name) { "asBinder" -> binder; "isValid", "canProjectVideo" -> true; "applyVirtualDisplayFlags" -> args[0]
                "getTaskId" -> -1; "canProjectAudio", "canProjectSecureVideo" -> false; else -> null }
        } as android.os.IInterface
        binder.attachInterface(projection, "android.media.projection.IMediaProjection")
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder))
        consent = null
        // The request's activity finishes once it has started the service; Android destroys it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        if (activity.isFinishing) controller.pause().stop().destroy()
    }

    /** The screen shows [bitmap]: the system draws it into each virtual display that mirrors the screen, every 100 ms. */
    fun showScreen(bitmap: android.graphics.Bitmap) {
        val first = picture == null
        picture = bitmap
        if (!first) return
        val handler = android.os.Handler(android.os.Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                val surface = RecordService.instance?.virtualDisplay?.surface
                if (surface != null && surface.isValid) surface.lockHardwareCanvas().let {
                    it.drawColor(android.graphics.Color.BLACK); it.drawBitmap(picture!!, 0f, 0f, null); surface.unlockCanvasAndPost(it)
                }
                handler.postDelayed(this, 100)
            }
        })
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

/*
 * Runs a foreground service that turns a screen-capture grant into a MediaProjection and mirrors
 * the screen onto a VirtualDisplay backed by a one-image ImageReader. onStartCommand accepts the
 * grant, posts the foreground notification, replaces any earlier projection and then sizes the
 * display through updateVirtualDisplay. awaitNextFrame queues a CompletableDeferred in
 * pendingFrames and re-attaches the reader's surface, while cancelPendingFrames detaches it and
 * cancels every waiter. frameLock is held around the projection, display and reader changes and
 * around pendingFrames. The running service is reached through the companion's weakly held
 * instance, which is set only after a projection is obtained and is cleared in onDestroy.
 */
package com.evdanix.app.zalnebex.services

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.graphics.Bitmap
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.channels.NotificationChannels
import app.ui.alarm.AlarmComponentBuilder
import app.foreground.ForegroundCompat
import app.publish2.AppStateHolder
import com.evdanix.app.zalnebex.MainActivity
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.RecordActivity
import app.data.CallResult
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import app.hilt.ServiceComponentHolder as ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.alarm.ImageAvailableListener
import ui.alarm.MediaProjectionStopCallback
import java.lang.ref.WeakReference

class RecordService : Service(), GeneratedComponentManager<Any> {

    /**
     * Filled by the injector in onCreate. It supplies the target capture size and receives the
     * isRecordServiceEnabled flag. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var statusRepo: AppStateHolder

    override fun onCreate() {
        // Injection runs once per instance and before super.onCreate, so statusRepo is ready
        // before any later lifecycle callback uses it.
        if (!injected) {
            injected = true
            (generatedComponent() as AlarmComponentBuilder).injectRecordService(this)
        }

        super.onCreate()
    }

    /**
     * Binding yields no interface; callers reach the running service through the companion
     * instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Null until a grant succeeds in onStartCommand. It is stopped and replaced on each new grant,
     * and stopped in onDestroy.
     */
    var mediaProjection: MediaProjection? = null
    var virtualDisplay: VirtualDisplay? = null
    /**
     * Built by updateVirtualDisplay with room for one image, and rebuilt whenever the target size
     * changes.
     */
    var imageReader: ImageReader? = null
    private var injected = false
    private val componentLock = Any()

    @Volatile
    private var componentManager: ServiceComponentManager? = null

    /**
     * Double-checked locking: the volatile read skips the lock once the holder exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Registered on each projection obtained and unregistered before that projection is stopped.
     */
    private val mediaProjectionCallback = MediaProjectionStopCallback(this)

    // 存放多个协程的锁对象
    @JvmField
    val frameLock = Any()
    /**
     * Waiters for the next frame. In this class they are added by awaitNextFrame and cancelled and
     * cleared by cancelPendingFrames, both while frameLock is held.
     */
    @JvmField
    val pendingFrames: ArrayList<CompletableDeferred<Bitmap?>> = arrayListOf()

    // 更新虚拟屏幕设置
    fun updateVirtualDisplay() {
        // The size is read from the current state value on every call, so the reader follows the
        // latest screen size. Both callers here hold frameLock around this method.
        val state = statusRepo.serviceUiFlow.value.size
        // 重置imageReader
        imageReader.let {
            // 检测大小是否一致
            if (it == null || it.width != state.width || it.height != state.height) {
                it?.close()

                // 保持与当前设备屏幕大小一致
                virtualDisplay?.setSurface(null)
                // maxImages of 1 keeps a single RGBA frame in the reader. The listener gets this
                // service and runs on the main looper.
                val image = ImageReader.newInstance(
                    state.width,
                    state.height,
                    PixelFormat.RGBA_8888, 1
                )
                image.setOnImageAvailableListener(
                    ImageAvailableListener(this),
                    Handler(Looper.getMainLooper())
                )
                imageReader = image
            }
        }

        // 为照片设置虚拟屏
        virtualDisplay.let {
            if (it == null) {
                val metrics = resources.displayMetrics
                // With no display yet, one is created from the projection. If mediaProjection is
                // null the whole call is skipped, including the imageReader!! argument, and
                // virtualDisplay stays null so a later call tries again.
                virtualDisplay = mediaProjection?.createVirtualDisplay(
                    "vd",
                    state.width,
                    state.height,
                    metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    imageReader!!.surface,
                    null,
                    null
                )
            } else if (it.surface == null) {
                // 只有当surface为空
                val metrics = resources.displayMetrics
                // Reached only after a detach, either from a size change or from
                // cancelPendingFrames. A display whose surface is still attached is left
                // untouched.
                it.resize(state.width, state.height, metrics.densityDpi)
                it.setSurface(imageReader!!.surface)
            }
        }
    }

    /**
     * Detaching the surface stops frames reaching the reader until awaitNextFrame reattaches it
     * through updateVirtualDisplay. Each cancelled deferred makes its waiter's await throw
     * CancellationException.
     */
    fun cancelPendingFrames() {
        synchronized(frameLock) {
            virtualDisplay?.setSurface(null)
            pendingFrames.forEach {
                it.cancel()
            }
            pendingFrames.clear()
        }
    }

    @SuppressLint("WrongConstant")
    suspend fun awaitNextFrame(): Bitmap? {
        // The deferred is queued and the display refreshed in one lock hold, so a cancel cannot
        // fall between the two steps. await runs outside the lock so other threads can complete or
        // cancel the deferred. A null result means the deferred was completed with null.
        val job = CompletableDeferred<Bitmap?>()
        synchronized(frameLock) {
            pendingFrames.add(job)
            updateVirtualDisplay()
        }
        return job.await()
    }

    /**
     * Clears the enabled flag and the companion instance first, then tears everything down under
     * frameLock. The nested cancelPendingFrames takes the same lock again, which works because JVM
     * monitors are reentrant.
     */
    override fun onDestroy() =
        statusRepo.permissionState.update { it.copy(isRecordServiceEnabled = false) }.also {
            instance = null

            synchronized(frameLock) {
                cancelPendingFrames()

                mediaProjection?.let {
                    // Unregistering before stop keeps the stop from reaching
                    // mediaProjectionCallback while the service is being destroyed.
                    it.unregisterCallback(mediaProjectionCallback)
                    it.stop()
                    mediaProjection = null
                }

                virtualDisplay?.let {
                    it.setSurface(null)
                    it.release()
                }

                imageReader?.close()
                imageReader = null
            }

            super.onDestroy()
        }

    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent skips everything and returns START_REDELIVER_INTENT. An intent with
        // close=true, sent by the notification action, calls stopSelf and is skipped the same way.
        intent?.takeUnless {
            // 需要进行关闭
            it.getBooleanExtra("close", false).also { close ->
                if (close) stopSelf()
            }
        }?.let { intent1 ->
            // 权限码
            intent1.getIntExtra("code", Activity.RESULT_CANCELED).run {
                // return@run leaves only this block, so any code other than RESULT_OK falls
                // through to START_REDELIVER_INTENT without going foreground.
                if (this != Activity.RESULT_OK) return@run

                val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    NotificationChannels.createBuilder(applicationContext)
                else
                    Notification.Builder(applicationContext)

                // Request codes 110 and 112 keep the open-app and close PendingIntents apart.
                // FLAG_UPDATE_CURRENT lets the close intent replace the extras of one created
                // earlier.
                val pendingIntent1 = PendingIntent.getActivity(
                    this@RecordService, 110,
                    Intent(this@RecordService, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )

                val closeIntent = PendingIntent.getService(
                    this@RecordService, 112,
                    Intent(this@RecordService, RecordService::class.java).apply {
                        putExtra("close", true)
                    }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                builder.setContentIntent(pendingIntent1)
                    .setSmallIcon(R.drawable.ic_launcher_monochrome)
                    .setContentText("图文识别服务")
                    .setActions(
                        Notification.Action.Builder(
                            null,
                            "关闭",
                            closeIntent
                        ).build()
                    )
                    .setWhen(System.currentTimeMillis())
                // 仅支持8以上的通知渠道
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannels.applyChannel(builder)
                    // 获取通知管理类
                    val manger =
                        getSystemService(NotificationManager::class.java)!!
                    // 创建通知渠道
                    manger.createNotificationChannel(
                        NotificationChannels.createChannel(
                            getString(R.string.publish_channel_notification_recordScreen_name)
                        )
                    )
                }
                // 申请启动前置服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The service goes foreground before the projection is requested. Both paths
                    // post the same notification, with 110 as the id on older releases.
                    ForegroundCompat.start(this@RecordService, builder.build())
                } else {
                    startForeground(110, builder.build())
                }
                // Here this is the Int result code. It is captured before the nested run on
                // MediaProjectionManager rebinds this.
                val resultCode = this
                // The projection and display from an earlier grant are stopped and released before
                // a new projection is taken, so only one capture session stays active.
                synchronized(frameLock) {
                    mediaProjection?.let {
                        it.unregisterCallback(mediaProjectionCallback)
                        it.stop()
                    }
                    virtualDisplay?.release()
                    virtualDisplay = null
                }
                @Suppress("DEPRECATION")
                mediaProjection = getSystemService(MediaProjectionManager::class.java)!!.run {
                    // Tiramisu and later use the typed IntentCompat lookup. In both branches a
                    // missing "data" extra throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getMediaProjection(
                            resultCode,
                            IntentCompat.getParcelableExtra(intent1, "data", Intent::class.java) as Intent
                        )
                    } else {
                        getMediaProjection(
                            resultCode,
                            intent1.getParcelableExtra("data")!!
                        )
                    }
                }
                // Only a non-null projection publishes the instance and sets the enabled flag. The
                // display is then built on a Default coroutine under frameLock, and the projection
                // is checked again in case onDestroy cleared it in the meantime.
                if (mediaProjection != null) {
                    mediaProjection!!.registerCallback(mediaProjectionCallback, null)
                    instance = this@RecordService
                    statusRepo.permissionState.update { it.copy(isRecordServiceEnabled = true) }
                    CoroutineScope(Dispatchers.Default).launch {
                        synchronized(frameLock) {
                            if (mediaProjection != null) updateVirtualDisplay()
                        }
                    }
                    // A successful start returns the base Service result rather than
                    // START_REDELIVER_INTENT.
                    return super.onStartCommand(intent1, flags, startId)
                }
            }
        }
        return Service.START_REDELIVER_INTENT
    }

    companion object {
        /**
         * Held weakly so the static field does not keep a destroyed service alive. instance reads
         * null once it is cleared or the service is collected.
         */
        private var instanceRef: WeakReference<RecordService>? = null
        var instance: RecordService?
            get() = instanceRef?.get()
            set(value) { instanceRef = value?.let { WeakReference(it) } }

        /**
         * Asks for screen capture through [activity]'s launcher; when it is granted, starts this
         * service with the grant ("code" and "data", read by onStartCommand).
         */
        suspend fun checkAccess(activity: RecordActivity) {
            val intent = activity.getSystemService(MediaProjectionManager::class.java)!!.createScreenCaptureIntent()
            val result = activity.launcher.launchAndAwait(intent) as CallResult
            // Nothing starts unless the launcher reports success. data is cast to Intent, so any
            // other value makes the cast throw.
            if (result.success) ContextCompat.startForegroundService(
                activity,
                Intent(activity, RecordService::class.java).putExtra("code", result.code).putExtra("data", result.data as Intent)
            )
        }
    }
}

/*
 * An accessibility service that also hosts overlay UI, supplying a lifecycle, a saved-state owner
 * and a back-press dispatcher to the views it attaches. onServiceConnected sets up the
 * WindowManager, the overlay helper, weak references in helper singletons, alert sounds and
 * vibration, a status broadcast receiver and call-state callbacks, then marks the service started.
 * onDestroy reverses those steps, moves the lifecycle to DESTROYED and cancels each overlay view
 * model's scope. The started flag keeps configuration changes from touching the late-set overlay
 * helper outside that window.
 */
package com.evdanix.app.zalnebex.services

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.RingtoneManager
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callback.StatusCallback
import app.clicker.ui.ServiceWaiter
import com.evdanix.app.zalnebex.MainActivity
import compat.ReceiverCompat
import dagger.hilt.android.AndroidEntryPoint
import app.ads2.AdHelper
import app.gesture.GestureModeController
import interrupt.CallStateCallback
import interrupt.CallStateListener
import interrupt.InterruptReceivers
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.evdanix.app.zalnebex.services.ui.ViewOwner as SavedStateController
import app.overlay.FloatingWindow.Companion as ViewModelHolder
import receiver.StatusReceiver
import app.publish2.AppStateHolder
import app.publish2.ClockRepo
import app.publish2.ComponentRepository
import app.publish2.DialogController
import repository.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.publish2.ServerClock
import app.publish2.ShortCutRepository
import repository.UserInfoRepository
import repository.UserRepository
import app.publish2.UserSettingsHolder
import app.screenshot.ScreenshotManager
import telephony.TelephonyCallbacks
import app.util.ActivityLauncher
import app.util.GestureUtil as AlertPlayer
import app.util.OcrManager
import java.lang.ref.WeakReference
import app.di.BaseAccessibilityService
import ui.alarm.loadOcrWhenReady
import ui.alarm.waitForOverlayPermission

@SuppressLint("AccessibilityPolicy")
@AndroidEntryPoint
class ClickerService : BaseAccessibilityService(),
    OnBackPressedDispatcherOwner {

    @Inject
    lateinit var accessibilityRepo: UserRepository

    @Inject
    lateinit var gestureRepo: UserInfoRepository

    @Inject
    lateinit var statusRepo: AppStateHolder

    @Inject
    lateinit var localSettingsRepo: LocalSettingsStore

    @Inject
    lateinit var settingsRepo: UserSettingsHolder

    @Inject
    lateinit var scriptRepo: ScriptRepository

    @Inject
    lateinit var fileRepo: FolderRepository

    @Inject
    lateinit var keyRepo: ComponentRepository

    @Inject
    lateinit var dialogRepo: DialogController

    @Inject
    lateinit var clockRepo: ClockRepo

    @Inject
    lateinit var overlayRepo: ShortCutRepository

    @Inject
    lateinit var soundRepo: ServerClock

    /**
     * Set in onServiceConnected; reading it any earlier throws, as does any lateinit property.
     */
    lateinit var windowManager: WindowManager

    /**
     * Overlay helper created in onServiceConnected, so engine() and updateScreenSize can only be
     * used once the service is connected.
     */
    lateinit var ui: AdHelper

    /** The script runner of this service (the overlay host, which starts runs). */
    fun engine() = ServiceEngine(ui)

    /**
     * Read through the controller on each access instead of being stored, because controller is
     * initialised further down the class body than this line.
     */
    private val lifecycleRegistry get() = controller.lifecycleRegistry

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * There is no fallback action, so a back press with no enabled callback does nothing.
     */
    private val backPressedDispatcher = OnBackPressedDispatcher(null)

    override val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = backPressedDispatcher

    override fun onServiceConnected() {
        super.onServiceConnected()

        windowManager = getSystemService(WindowManager::class.java)!!

        // Clears dialogs left over from an earlier connection and marks both the service
        // permission and the overlay UI as present.
        dialogRepo.dialogState.clear()
        statusRepo.resetAndSetPermission(true)
        statusRepo.setServiceUiVisible(true)

        ui = AdHelper(this, 4)

        // Weak references let the helper singletons reach the service without keeping it alive
        // after it is destroyed.
        AlertPlayer.serviceRef = WeakReference(this)

        // The notification sound is stored as ringtone and the alarm sound as shortRingtone.
        AlertPlayer.ringtone = RingtoneManager.getRingtone(
            this,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        )
        AlertPlayer.shortRingtone = RingtoneManager.getRingtone(
            this,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        )
        // From API 31 the default vibrator is obtained through VibratorManager.
        AlertPlayer.vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getSystemService(VibratorManager::class.java)!!.defaultVibrator
        } else {
            getSystemService(Vibrator::class.java)!!
        }

        // Release a playback lock left held by a previous connection
        val playLock = AlertPlayer.gateMutex
        if (playLock.isLocked) playLock.unlock()

        OcrManager.serviceRef = WeakReference(this)

        // Runs on the lifecycle scope, so the cancel in onDestroy stops it if it is still pending.
        lifecycleScope.launch {
            loadOcrWhenReady()
        }

        ScreenshotManager.serviceRef = WeakReference(this)

        GestureModeController.serviceRef = WeakReference(this)

        ServiceWaiter.serviceRef = WeakReference(this)

        // The receiver is stored in InterruptReceivers so that onDestroy can unregister it.
        val receiverCallback = StatusCallback(statusRepo)
        val filter = InterruptReceivers.intentFilter
        val receiver = StatusReceiver(receiverCallback)
        InterruptReceivers.receiver = receiver
        // Android 13 added export flags for receivers registered at runtime, so on that version
        // and later, registration goes through ReceiverCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(this, receiver, filter)
        } else {
            registerReceiver(receiver, filter)
        }

        val phoneCallback = StatusCallback(statusRepo)
        // Call-state tracking needs READ_PHONE_STATE. Without it no callback is registered, and
        // the matching check in onDestroy skips unregistering.
        if (
            checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            getSystemService(TelephonyManager::class.java)?.apply {
                // API 31 replaced PhoneStateListener with TelephonyCallback; whichever one is used
                // is stored in TelephonyCallbacks so it can be removed later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val callback = CallStateCallback(phoneCallback)
                    TelephonyCallbacks.telephonyCallback = callback
                    registerTelephonyCallback(mainExecutor, callback)
                } else {
                    @Suppress("DEPRECATION")
                    listen(
                        CallStateListener(phoneCallback).also {
                            TelephonyCallbacks.telephonyCallbackCompat = it
                        },
                        PhoneStateListener.LISTEN_CALL_STATE
                    )
                }
            }
        }

        // Set only after ui exists, because onConfigurationChanged reads ui whenever this flag is
        // true.
        started = true


        // This flag is true while the permissions page is shown, so connecting from that page
        // brings the main activity back.
        if (showMainOnStart) {

            ActivityLauncher.launchActivity(this, MainActivity::class.java)

        }

        // Without overlay permission, waits until the user grants it.
        if (!Settings.canDrawOverlays(this)) {

            lifecycleScope.launch {

                waitForOverlayPermission()
            }
        }

    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {

    }

    override fun onInterrupt() {

    }

    private val controller = SavedStateController()
    /** The lifecycle, view-model and saved-state owner the overlay views are attached to. */
    val owner: SavedStateController get() = controller

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Configuration changes can arrive before the service connects or during teardown, when ui
        // is unset or no longer in use.
        if (started) ui.updateScreenSize()
    }

    private var started = false

    /**
     * With a font scale of 1.3, for example, the service context is rebuilt with 1.0, so overlay
     * text keeps its designed size whatever the user's setting.
     */
    override fun attachBaseContext(base: Context?) {

        // Ignore the system font scale
        val ratio = base?.resources?.configuration?.fontScale

        if (ratio != 1f) {
            val configuration = Configuration(base?.resources?.configuration).apply {
                fontScale = 1f
            }
            super.attachBaseContext(base?.createConfigurationContext(configuration))
        } else super.attachBaseContext(base)

    }

    override fun onCreate() {
        super.onCreate()

        // The androidx saved-state registry accepts a restore only before its owner is started, so
        // this step has to come before the move to RESUMED.
        controller.savedStateRegistryController.performRestore(null)

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onDestroy() {

        // Cleared first so that a configuration change during teardown skips ui.
        started = false


        // Stops the OCR loading and the overlay-permission wait if either is still running.
        lifecycleScope.cancel()

        // Unregisters only when a receiver was stored, then clears the reference so a second pass
        // does nothing.
        InterruptReceivers.receiver?.let {
            unregisterReceiver(it)
            InterruptReceivers.receiver = null
        }

        if (
            checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            getSystemService(TelephonyManager::class.java)?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) TelephonyCallbacks.telephonyCallback?.let {
                    unregisterTelephonyCallback(it)
                }
                // The compat listener is checked on every API level, not just below API 31.
                TelephonyCallbacks.telephonyCallbackCompat?.let {
                    @Suppress("DEPRECATION")
                    listen(it, PhoneStateListener.LISTEN_NONE)
                }
            }
        }

        // Moves the lifecycle used by the overlay views to DESTROYED before the dialog and status
        // state are reset.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        dialogRepo.dialogState.clear()
        statusRepo.setServiceUiVisible(false)
        statusRepo.resetAndSetPermission(false)

        // runCatching keeps one failing cancel from stopping the rest; the map is cleared
        // afterwards so no cancelled model is handed out again.
        for (entry in ViewModelHolder.viewModels.entries) {
            runCatching {
                entry.value.viewModelScope.cancel()
            }
        }
        ViewModelHolder.viewModels.clear()

        super.onDestroy()
    }

    companion object {
        @JvmField
        var showMainOnStart = false

        /** The permissions page's name for [showMainOnStart]: set while that page is shown. */
        var isInPermissionsPage by ::showMainOnStart

        /** Set while the floating permission window is shown. */
        @JvmField
        var isPermissionWindowShowing = false
    }
}

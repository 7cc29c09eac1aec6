package com.evdanix.app.zalnebex

import android.Manifest
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The README's start command: launches MainActivity under Robolectric (the app's host here) and acts as the user,
 * reading one command per line from standard input:
 *   texts (and the toasts shown since) | tap TEXT | tapright TEXT [N] | touch TEXT | tapat X Y | drag X Y X2 Y2 [MS] [HOLD] | type TEXT | type FIELD=TEXT | back | wait MS | shot FILE.png | quit
 * and acts as the system: clip TEXT | overlay | battery | pick FILE (the gallery's answer to the image picker) | scan TEXT (the QR scanner's) | qq [OPENID|cancel] | wechat [CODE|cancel] | alipay [CODE|cancel] (the app installed, its answer) | restart | service | alarms | dispatched | call ringing|offhook|idle | permit PERMISSION;
 * the alarms that come due while `wait` lets time pass go off.
 * Robolectric's sandbox is reached only through its JUnit runner, so main() runs JUnitCore over [AppSession].
 */
fun main() {
    val result = JUnitCore.runClasses(AppSession::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppSession {
    @Test
    fun run() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val device = Device()
        device.online()
        // Frames come at the display's pace as time passes, not at once (an endless animation would never let go).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        var picker: android.content.Intent? = null
        var scanner: android.content.Intent? = null
        var signIn: android.content.Intent? = null // the QQ or WeChat app asked to sign in
        println("ready")
        // The looper's clock (alarms, frames) keeps up with the real one, also while the user does nothing.
        val lag = System.currentTimeMillis() - android.os.SystemClock.uptimeMillis()
        fun catchUp() {
            var behind = System.currentTimeMillis() - android.os.SystemClock.uptimeMillis() - lag
            while (behind > 0) { ui.idle(minOf(behind, 100)); device.fireAlarms(); behind -= 100 }
        }
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            catchUp()
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            try {
                when (cmd) {
                    "texts" -> { ui.texts().forEach { println(it) }; ui.toasts().forEach { println("toast: $it") } }
                    "tap" -> ui.tap(arg)
                    "touch" -> ui.touch(arg)
                    "tapright" -> arg.substringAfterLast(' ').toIntOrNull()?.let { ui.tapRight(arg.substringBeforeLast(' '), it) } ?: ui.tapRight(arg)
                    "drag" -> arg.split(' ').map { it.toFloat() }.let { ui.drag(it[0], it[1], it[2], it[3], it.getOrElse(4) { 300f }.toLong(), it.getOrElse(5) { 0f }.toLong()) }
                    "tapat" -> arg.split(' ').map { it.toFloat() }.let { ui.tapAt(it[0], it[1]) }
                    "type" -> if ('=' in arg) ui.type(arg.substringBefore('='), arg.substringAfter('='))
                              else ui.type(null, arg)
                    "back" -> ui.back()
                    "wait" -> {
                        val end = System.currentTimeMillis() + (arg.toLongOrNull() ?: 1000)
                        while (System.currentTimeMillis() < end) { Thread.sleep(20); catchUp() }
                    }
                    "shot" -> println("screenshot: " + ui.shot(File(arg.ifEmpty { "screen.png" })).absolutePath)
                    "overlay" -> { device.allowOverlay(); controller.pause().resume(); ui.idle() }
                    "battery" -> { device.allowBackground(); controller.pause().resume(); ui.idle() }
                    "service" -> { device.enableService(); controller.pause().resume(); ui.idle(1000) }
                    "alarms" -> { device.allowAlarms(); ui.idle() }
                    "dispatched" -> device.dispatched().forEach { println(it) }
                    "call" -> { device.callState(if (arg == "idle") 0 else if (arg == "offhook") 2 else 1); ui.idle() }
                    "capture" -> { device.grantCapture(); ui.idle(1000) }
                    "screen" -> { device.showScreen(android.graphics.BitmapFactory.decodeFile(arg)!!); ui.idle() }
                    "vision" -> device.installVision()
                    "clip" -> { // the user copies TEXT in another app and comes back to this one
                        val cm = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
                        controller.pause().windowFocusChanged(false)
                        cm.setPrimaryClip(android.content.ClipData.newPlainText(null, arg))
                        controller.resume(); ui.idle(); controller.windowFocusChanged(true); ui.idle(1000)
                    }
                    "permit" -> { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(arg); ui.idle() }
                    "scan" -> { // the QR scanner (yzq zxing's CaptureActivity) reads TEXT and answers as the library does
                        shadowOf(controller.get()).receiveResult(scanner ?: error("no scanner open"), android.app.Activity.RESULT_OK,
                            android.content.Intent().putExtra("codedContent", arg)); scanner = null; ui.idle(1000)
                    }
                    "pick" -> { pick(controller, picker ?: error("no image picker open"), File(arg)); picker = null; ui.idle(1000) }
                    "qq" -> if (arg.isEmpty()) SignInApps.installQq() else { SignInApps.qqAnswer(controller.get(), signIn ?: error("QQ was not asked"), arg); signIn = null; ui.idle(3000, real = true) }
                    "wechat" -> if (arg.isEmpty()) SignInApps.installWechat() else { SignInApps.wechatAnswer(signIn ?: error("WeChat was not asked"), arg); signIn = null; ui.idle(3000, real = true) }
                    "alipay" -> if (arg.isEmpty()) SignInApps.installAlipay() else { SignInApps.alipayAnswers.put(arg); ui.idle(3000, real = true) }
                    "restart" -> { controller = SignInApps.restart(controller, device); ui.idle(1000) }
                    "quit" -> break
                    else -> println("unknown command: $cmd")
                }
                // What the app started goes where Android sends it: MainActivity (singleTask) gets it as a new
                // intent; other pages (the system's settings) are named.
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach {
                    if (it.component?.className == MainActivity::class.java.name && controller.get().isFinishing) { // the app restarted itself
                        val hidden = it.flags and android.content.Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS != 0
                        println("opened: MainActivity" + if (hidden) " (excluded from recents)" else "")
                        controller.pause().stop().destroy() // the finished one goes (before the new one's onCreate: its onDestroy clears the shared launcher)
                        controller = Robolectric.buildActivity(MainActivity::class.java, it).setup(); ui.idle()
                    }
                    else if (it.component?.className == MainActivity::class.java.name) { controller.newIntent(it); ui.idle() }
                    else if (device.start(it)) ui.idle()
                    else if (it.component?.className == com.yzq.zxinglibrary.android.CaptureActivity::class.java.name) { scanner = it; println("opened: scanner") }
                    else if (it.component?.packageName.let { p -> p == "com.tencent.mobileqq" || p == "com.tencent.mm" }) { signIn = it; println("opened: ${it.component?.packageName} (sign-in)") }
                    else if (it.component?.className == ImagePickerActivity::class.java.name || it.action == android.provider.MediaStore.ACTION_PICK_IMAGES) { picker = it; println("opened: image picker") }
                    else println("opened: ${it.action ?: it.component ?: it.data}")
                }
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.forEach { device.start(it); ui.idle() }
                println("ok $cmd")
            } catch (e: Throwable) {
                val cause = (e as? java.lang.reflect.InvocationTargetException)?.cause ?: e
                println("failed $cmd: $cause")
                cause.stackTrace.take(8).forEach { println("    at $it") }
            }
        }
        controller.pause().stop()
    }

    /** The image picker stand-in runs; the gallery it asks answers with [file]; its result goes back to the app and it goes. */
    private fun pick(app: org.robolectric.android.controller.ActivityController<MainActivity>, intent: android.content.Intent, file: File) {
        // The system's photo picker (GalleryUtil) answers the app itself.
        if (intent.action == android.provider.MediaStore.ACTION_PICK_IMAGES)
            return shadowOf(app.get()).receiveResult(intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        val started = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup()
        val picker = started.get()
        val ask = shadowOf(picker).nextStartedActivityForResult
        shadowOf(picker).receiveResult(ask.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        shadowOf(app.get()).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Once it has answered, Android finishes and destroys it: its window goes.
        started.pause().stop().destroy()
    }
}

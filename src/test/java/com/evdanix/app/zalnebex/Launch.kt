package com.evdanix.app.zalnebex

import android.Manifest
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
 *   texts | tap TEXT | tapat X Y | type TEXT | type FIELD=TEXT | back | wait MS | shot FILE.png | quit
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
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        println("ready")
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            try {
                when (cmd) {
                    "texts" -> ui.texts().forEach { println(it) }
                    "tap" -> ui.tap(arg)
                    "tapat" -> arg.split(' ').map { it.toFloat() }.let { ui.tapAt(it[0], it[1]) }
                    "type" -> if ('=' in arg) ui.type(arg.substringBefore('='), arg.substringAfter('='))
                              else ui.type(null, arg)
                    "back" -> ui.back()
                    "wait" -> ui.idle(arg.toLongOrNull() ?: 1000)
                    "shot" -> println("screenshot: " + ui.shot(File(arg.ifEmpty { "screen.png" })).absolutePath)
                    "quit" -> break
                    else -> println("unknown command: $cmd")
                }
                println("ok $cmd")
            } catch (e: Throwable) {
                println("failed $cmd: ${e.message}")
            }
        }
        controller.pause().stop()
    }
}

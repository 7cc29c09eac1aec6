package com.evdanix.app.zalnebex

import android.Manifest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * QQ登录: the QQ SDK stand-in asks the QQ app (request code 11101); a cancel shows the code's message, and the QQ
 * app's answer (an openid and token the server's QQ stand-in issued) comes back through MainActivity's
 * onActivityResult and the app's IUiListener, and the app signs in with authData to the main screen (and fills the account
 * with QQ's nickname and picture, asked through the SDK stand-in). The SDKs are set
 * up from the start after the consent (a new start of the app).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QqSignInTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun cancelThenSignInWithQq() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        var ui = UiDriver { first.get() }
        ui.idle(1000)
        ui.tap("同意")
        assertTrue(ui.waitFor("QQ登录"))
        // MainApplication.onCreate sets up the QQ and WeChat SDKs once the consent is stored: the user starts the app again
        val controller = SignInApps.restart(first)
        ui = UiDriver { controller.get() }
        assertTrue(ui.waitFor("QQ登录"))
        SignInApps.installQq()

        ui.tap("QQ登录")
        ui.tap("同意") // the login page's privacy dialog
        ui.tap("QQ登录")
        var asked = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(11101, asked.requestCode)
        SignInApps.qqAnswer(controller.get(), asked.intent, "cancel")
        ui.idle(1000, real = true)
        val cancelled = ui.toasts() + ui.texts()
        assertTrue("cancel: $cancelled", cancelled.any { it.contains("取消登录") })
        assertTrue(ui.texts().contains("其他登录方式"))
        if (ui.texts().contains("确定")) ui.tap("确定")

        ui.tap("QQ登录")
        asked = shadowOf(controller.get()).nextStartedActivityForResult
        SignInApps.qqAnswer(controller.get(), asked.intent, "qq_" + kotlin.random.Random.nextInt(1_000_000_000))
        assertTrue("main: ${ui.texts()}", ui.waitFor("首页"))
        assertTrue(ui.toasts().contains("登录成功"))
        assertTrue(com.parse.ParseUser.getCurrentUser().isLinked("qq"))
        ui.tap("我的") // the app then fills the account from the provider's profile: its nickname and picture
        assertTrue("mine: ${ui.texts()} ${ui.toasts()}", ui.waitFor(SignInApps.nickname("qq")))
        assertTrue(SignInApps.avatarStored(ui))
        controller.pause().stop().destroy()
    }
}

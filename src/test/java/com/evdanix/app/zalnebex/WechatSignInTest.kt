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
 * 微信登录 from a second start (the SDKs are set up once the consent is stored): the real WeChat SDK sends its auth
 * request to the installed WeChat app; a cancel shows the code's message, and WeChat's answer (wxapi.WXEntryActivity
 * with the auth code) goes through GetWechatAccessToken and the sign-in with authData to the main screen, and the account
 * takes WeChat's nickname and picture (sns/userinfo, answered by the local server's stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WechatSignInTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun cancelThenSignInWithWechat() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        var ui = UiDriver { first.get() }
        ui.idle(1000)
        ui.tap("同意")
        assertTrue(ui.waitFor("微信登录"))
        val controller = SignInApps.restart(first)
        ui = UiDriver { controller.get() }
        assertTrue(ui.waitFor("微信登录"))
        SignInApps.installWechat()

        ui.tap("微信登录")
        ui.tap("同意") // the login page's privacy dialog
        ui.tap("微信登录")
        ui.idle(1000)
        var asked = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", asked.component?.packageName)
        SignInApps.wechatAnswer(asked, "cancel")
        ui.idle(1000, real = true)
        val cancelled = ui.toasts() + ui.texts()
        assertTrue("cancel: $cancelled", cancelled.any { it.contains("微信授权被取消") })
        assertTrue(ui.texts().contains("其他登录方式"))
        if (ui.texts().contains("确定")) ui.tap("确定")

        ui.tap("微信登录")
        ui.idle(1000)
        asked = shadowOf(app).nextStartedActivity
        SignInApps.wechatAnswer(asked, "wxcode_" + kotlin.random.Random.nextInt(1_000_000_000))
        assertTrue("main: ${ui.texts()}", ui.waitFor("首页"))
        assertTrue(ui.toasts().contains("登录成功"))
        assertTrue(com.parse.ParseUser.getCurrentUser().isLinked("wechat"))
        ui.tap("我的") // the app then fills the account from the provider's profile: its nickname and picture
        assertTrue("mine: ${ui.texts()} ${ui.toasts()}", ui.waitFor(SignInApps.nickname("wechat")))
        assertTrue(SignInApps.avatarStored(ui))
        controller.pause().stop().destroy()
    }
}

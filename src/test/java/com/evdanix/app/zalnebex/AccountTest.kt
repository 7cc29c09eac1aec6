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
 * The account as a user keeps it, against the local Parse Server: a phone account logs out from 我的 (back to the
 * login page), sets its password through 忘记密码？ (SMS code, ResetPassword), then signs in with phone and password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun logOutResetPasswordAndSignInWithIt() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        val phone = "136" + (10000000 + kotlin.random.Random.nextInt(89999999))
        phoneSignIn(ui, phone)

        ui.tap("我的")
        ui.tap("退出登录")
        ui.tap("确定")
        assertTrue("login: ${ui.texts()}", ui.waitFor("其他登录方式"))

        ui.tap("忘记密码？")
        ui.type("手机号码", phone)
        ui.tap("获取验证码")
        ui.idle(1000)
        ui.type("验证码", LocalServer.smsCode(phone))
        ui.type("新密码", "pass1234")
        ui.type("确认密码", "pass1234")
        ui.tap("重 置")
        assertTrue(ui.waitFor("其他登录方式"))
        assertEquals("设置密码成功，请重新登录", ui.toasts().last())

        ui.type("手机", phone)
        ui.type("密码", "pass1234")
        ui.tap("登录")
        ui.tap("同意")
        ui.tap("登录")
        assertTrue("main: ${ui.texts()}", ui.waitFor("首页"))
        assertTrue(ui.toasts().contains("登录成功"))
        controller.pause().stop().destroy()
    }

    companion object {
        /** 手机登录 with [phone] and the code the SMS stand-in wrote, from the login page to the main screen. */
        fun phoneSignIn(ui: UiDriver, phone: String) {
            assertTrue(ui.waitFor("手机登录"))
            ui.tap("手机登录")
            ui.type("手机号码", phone)
            ui.tap("获取验证码")
            ui.idle(1000)
            ui.type("验证码", LocalServer.smsCode(phone))
            ui.tap("登录")
            ui.tap("同意")
            ui.tap("登录")
            assertTrue("main: ${ui.texts()}", ui.waitFor("首页"))
        }
    }
}

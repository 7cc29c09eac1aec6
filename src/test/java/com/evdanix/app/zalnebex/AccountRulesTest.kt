package com.evdanix.app.zalnebex

import android.Manifest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The checks the sign-in rests on: the account form's own checks (privacy, phone, password) before any request,
 * then the server's refusals (a wrong password, a wrong SMS code) shown as the app's messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun formChecksAndRefusals() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        assertTrue(ui.waitFor("其他登录方式"))

        // Not agreed: the privacy dialog, no check, no request.
        ui.tap("登录")
        assertTrue("登录前请仔细阅读《隐私政策》和《用户协议》文件，点击同意即勾选下方同意隐私政策及用户协议。" in ui.texts())
        ui.tap("同意")
        fun attempt(phone: String, pwd: String): List<String> {
            ui.type("手机", phone); ui.type("密码", pwd); ui.tap("登录"); ui.idle(1000); return ui.toasts()
        }
        assertEquals(listOf("请正确填写手机号码"), attempt("", "pass1234"))
        assertEquals(listOf("请正确填写手机号码"), attempt("1230000000", "pass1234"))
        assertEquals(listOf("请正确填写手机号码"), attempt("12300000000", "pass1234"))
        assertEquals(listOf("请输入密码"), attempt("13500000000", ""))
        assertEquals(listOf("密码至少是6位"), attempt("13500000000", "12345"))
        // Well formed: the server refuses an unknown account or a wrong password.
        val phone = "135" + (10000000 + kotlin.random.Random.nextInt(89999999))
        ui.type("手机", phone); ui.type("密码", "123456"); ui.tap("登录")
        ui.idle(3000, real = true)
        assertEquals(listOf("登录失败：用户名或密码错误"), ui.toasts())

        // A wrong SMS code is refused: no session, the phone login page stays.
        ui.tap("手机登录")
        ui.type("手机号码", phone)
        ui.tap("获取验证码")
        ui.idle(1000)
        val code = LocalServer.smsCode(phone)
        ui.type("验证码", if (code == "000000") "111111" else "000000")
        ui.tap("登录")
        ui.tap("同意")
        ui.tap("登录")
        ui.idle(3000, real = true)
        val refused = ui.toasts()
        assertTrue("toasts: $refused", refused.any { it.startsWith("登录失败") })
        assertFalse("首页" in ui.texts())
        controller.pause().stop().destroy()
    }
}

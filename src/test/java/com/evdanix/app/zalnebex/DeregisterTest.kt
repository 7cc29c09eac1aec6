package com.evdanix.app.zalnebex

import android.Manifest
import org.json.JSONObject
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
 * 注销账号: the logout button in 个人信息's top bar asks the code's confirmation, `Deregister` removes the account, the
 * app goes back to the login page, and the account's password no longer signs in.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as the start command's
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DeregisterTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun deregisteredAccountCannotSignIn() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        val phone = "133" + (10000000 + kotlin.random.Random.nextInt(89999999))
        AccountTest.phoneSignIn(ui, phone)
        // test data: the account gets a password (the user would set it through 忘记密码？, see AccountTest), saved with
        // the app's own session so that it stays signed in
        com.parse.ParseUser.getCurrentUser().apply { setPassword("pass1234") }.save()

        ui.tap("我的")
        assertTrue("mine: ${ui.texts()}", ui.waitFor("匿名用户"))
        ui.tapAt(382f, 227f) // the pencil after the name
        assertTrue("profile: ${ui.texts()}", ui.waitFor("个人信息"))
        ui.tapAt(765f, 64f) // the top bar's logout button
        assertTrue(ui.waitFor("注销后账号将无法恢复，确定要注销吗？"))
        ui.tap("确定")
        assertTrue("login: ${ui.texts()}", ui.waitFor("其他登录方式"))
        assertEquals(0, LocalServer.master("GET", "users?where=" + java.net.URLEncoder.encode(JSONObject().put("username", phone).toString(), "UTF-8"))
            .getJSONArray("results").length())

        ui.type("手机", phone)
        ui.type("密码", "pass1234")
        ui.tap("登录")
        ui.tap("同意")
        ui.tap("登录")
        ui.idle(3000, real = true)
        assertEquals("登录失败：用户名或密码错误", ui.toasts().last())
        assertTrue(ui.texts().contains("其他登录方式"))
        controller.pause().stop().destroy()
    }
}

package com.evdanix.app.zalnebex

import android.Manifest
import org.json.JSONObject
import org.junit.After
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
 * Signing in as a user does, against the local Parse Server: the phone login with the code the SMS stand-in wrote,
 * then the main screen; a later start keeps the session. (A class of its own: a Compose activity's test per JVM.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun phoneSignInLandsOnMainAndTheNextStartGoesStraightThere() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { first.get() }
        ui.idle(1000)
        ui.tap("同意")
        assertTrue(ui.waitFor("手机登录"))
        ui.tap("手机登录")
        val phone = "137" + (10000000 + kotlin.random.Random.nextInt(89999999))
        ui.type("手机号码", phone)
        ui.tap("获取验证码")
        ui.idle(1000)
        ui.type("验证码", LocalServer.smsCode(phone))
        ui.tap("登录")
        // Not yet agreed to the policies: the login asks first.
        ui.tap("同意")
        ui.tap("登录")
        assertTrue("main: ${ui.texts()}", ui.waitFor("首页"))
        // The four tabs show the new account's data from the server: its default folder, a published script (the
        // market reached through the drawer), then its user card.
        ui.tap("脚本")
        assertTrue("script tab: ${ui.texts()}", ui.waitFor("增加") && ui.waitFor("默认"))
        val title = "市场测试" + phone.takeLast(4)
        publish(phone, title)
        ui.tapAt(56f, 64f)
        ui.tap("脚本商店")
        assertTrue("market tab: ${ui.texts()}", ui.waitFor(title))
        ui.tap("我的")
        assertTrue("mine tab: ${ui.texts()}", ui.waitFor("匿名用户"))
        first.pause().stop().destroy()

        // The session is kept: the splash goes to the main screen.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        val next = UiDriver { second.get() }
        assertTrue("main: ${next.texts()}", next.waitFor("首页"))
        assertFalse("其他登录方式" in next.texts())
        second.pause().stop().destroy()
    }

    /** A listed script of the account signed in with [phone], as the review leaves one (master key). */
    private fun publish(phone: String, title: String) {
        fun where(json: JSONObject) = "?where=" + java.net.URLEncoder.encode(json.toString(), "UTF-8")
        fun pointer(cls: String, id: String) = JSONObject().put("__type", "Pointer").put("className", cls).put("objectId", id)
        fun first(path: String) = LocalServer.master("GET", path).getJSONArray("results").getJSONObject(0).getString("objectId")
        val user = first("users" + where(JSONObject().put("username", phone)))
        val info = first("classes/UserInfo" + where(JSONObject().put("user", pointer("_User", user))))
        val id = LocalServer.master("POST", "classes/PublishInfo", JSONObject().put("title", title).put("type", "script")
            .put("author", pointer("UserInfo", info))).getString("objectId")
        val detail = LocalServer.master("POST", "classes/PublishDetail", JSONObject().put("publish", pointer("PublishInfo", id))
            .put("state", 1).put("title", title).put("description", "每天签到").put("instruction", "运行即可")
            .put("designResolution", "1080x2400").put("originId", "").put("content", "")).getString("objectId")
        LocalServer.master("PUT", "classes/PublishInfo/$id", JSONObject().put("detail", pointer("PublishDetail", detail)))
    }
}

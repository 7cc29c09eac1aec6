package com.evdanix.app.zalnebex

import android.Manifest
import org.json.JSONObject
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
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 多设备登录 (`loginMore`, 会员权益's 前往扩充): the account's signed-in devices, logging another one out, and the
 * 登出提醒 this device shows once a sign-in elsewhere has ended its session. The other device signs in over REST.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as the start command's
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DevicesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    private val base = System.getProperty("app.parse.server", "http://127.0.0.1:1337/parse/").trimEnd('/')

    /** The other device: a REST call with its session. */
    private fun other(path: String, body: JSONObject, session: String? = null): JSONObject {
        val c = URL("$base/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID")
        c.setRequestProperty("X-Parse-Installation-Id", "other-device")
        session?.let { c.setRequestProperty("X-Parse-Session-Token", it) }
        c.setRequestProperty("Content-Type", "application/json")
        c.doOutput = true
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText())
    }

    @Test
    fun deviceListLogsOutAnotherDeviceAndASignInElsewhereEndsThisOne() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        // An account with a password (a password change would end its sessions), signed in here and on the other device.
        val phone = "137" + (10000000 + kotlin.random.Random.nextInt(89999999))
        val user = LocalServer.master("POST", "users", JSONObject().put("username", phone).put("password", "pass1234")).getString("objectId")
        assertTrue(ui.waitFor("其他登录方式"))
        ui.type("手机", phone)
        ui.type("密码", "pass1234")
        ui.tap("登录")
        ui.tap("同意")
        ui.tap("登录")
        assertTrue("main: ${ui.texts()}", ui.waitFor("首页"))
        other("login", JSONObject().put("username", phone).put("password", "pass1234")).getString("sessionToken")
        // One extra slot: an enabled Device row in force.
        val pointer = JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", user)
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun date(ms: Long) = JSONObject().put("__type", "Date").put("iso", iso.format(Date(ms)))
        val now = System.currentTimeMillis()
        val slot = LocalServer.master("POST", "classes/Device", JSONObject().put("user", pointer).put("count", 1).put("enable", true)
            .put("startAt", date(now - 3600_000)).put("endAt", date(now + 30 * 86400_000L))).getString("objectId")

        ui.tap("我的")
        ui.tap("会员权益")
        assertTrue(ui.waitFor("会员权益"))
        ui.tapAt(300f, 563f) // 前往扩充 >, the link at the note's end
        assertTrue("loginMore: ${ui.texts()}", ui.waitFor("已登录设备"))
        assertTrue(ui.waitFor("2台设备"))
        assertTrue(ui.waitFor("未知设备")) // the other device never reported itself
        assertTrue("this device, named by updateDevice: ${ui.texts()}", "robolectric robolectric" in ui.texts() && "当前设备" in ui.texts())
        val (_, y) = ui.centerOf("未知设备")
        ui.tapAt(750f, y + 20f) // the row's logout button
        assertTrue(ui.waitFor("确定要强制退出该设备吗？"))
        ui.tap("确定")
        ui.idle(2000, real = true)
        assertFalse(ui.texts().toString(), "未知设备" in ui.texts())
        val sessions = LocalServer.master("GET", "classes/_Session?where=" + URLEncoder.encode(JSONObject().put("user", pointer).toString(), "UTF-8"))
            .getJSONArray("results")
        assertEquals(1, sessions.length())

        ui.back()
        ui.back()
        assertTrue(ui.waitFor("退出登录"))
        // Without the slot, the other device's new sign-in (and its report) ends this device's session.
        LocalServer.master("DELETE", "classes/Device/$slot")
        val token = other("login", JSONObject().put("username", phone).put("password", "pass1234")).getString("sessionToken")
        assertEquals(1, other("functions/updateDevice", JSONObject().put("device", "other"), token).getJSONObject("result").getInt("loggedOut"))
        // The app's next request (the Mine tab's, at the latest the profit poll's) meets the ended session.
        assertTrue("notice: ${ui.texts()}", ui.waitFor("登出提醒", 40000))
        assertTrue(ui.texts().contains("其他登录方式"))
        controller.pause().stop().destroy()
    }
}

/*
 * Signs a new phone account in through a Robolectric activity and UiDriver, opens the VIP centre
 * and starts a WeChat Pay purchase, then queries the local server with master requests to check
 * that one unpaid order exists and that UserInfo got no VIP expiry. The server is torn down after
 * each test.
 */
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
import java.net.URLEncoder

/**
 * The VIP centre (我的 → 开通会员): the card shows the account's id and that it is no member, the goods come from
 * the server, and buying one with WeChat Pay creates an order that the billing stand-in leaves unpaid: the app
 * says 支付失败 and the account stays non-VIP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VipTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun cardGoodsAndAnUnpaidPurchase() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        // The suffix runs from 10000000 to 99999998, so every run signs in an eleven-digit number
        // that is most likely unused.
        val phone = "137" + (10000000 + kotlin.random.Random.nextInt(89999999))
        AccountTest.phoneSignIn(ui, phone)
        // The username is the phone number, and the card shows this objectId after "ID：".
        val user = LocalServer.master("GET", "users?where=" + URLEncoder.encode(JSONObject().put("username", phone).toString(), "UTF-8"))
            .getJSONArray("results").getJSONObject(0).getString("objectId")

        ui.tap("我的")
        ui.tap("开通会员")
        assertTrue("vip centre: ${ui.texts()}", ui.waitFor("月度会员"))
        assertTrue(ui.waitFor("ID：$user"))
        assertTrue("未开通高级会员" in ui.texts())

        ui.tap("确认协议并开通")
        assertTrue(ui.waitFor("选择支付方式"))
        ui.tap("微信支付")
        ui.tap("确认支付12.0元")
        // Passes real time as well, because the payment reply comes from background work on the
        // real clock; toasts are read after 3 s.
        ui.idle(3000, real = true)
        assertTrue("toasts", "支付失败" in ui.toasts())

        // A Pointer in the where-query matches the user field of both PayOrder and UserInfo.
        val pointer = JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", user)
        val orders = LocalServer.master("GET", "classes/PayOrder?where=" + URLEncoder.encode(JSONObject().put("user", pointer).toString(), "UTF-8"))
            .getJSONArray("results")
        assertEquals(1, orders.length())
        assertEquals("vip", orders.getJSONObject(0).getString("type"))
        // State 0 is the unpaid order.
        assertEquals(0, orders.getJSONObject(0).getInt("state"))
        val info = LocalServer.master("GET", "classes/UserInfo?where=" + URLEncoder.encode(JSONObject().put("user", pointer).toString(), "UTF-8"))
            .getJSONArray("results").getJSONObject(0)
        // With no vipExpiredTime field, no membership was granted.
        assertFalse("vip: $info", info.has("vipExpiredTime"))
        assertTrue("未开通高级会员" in ui.texts())
    }
}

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
 * Coupon states in the VIP centre: an expired coupon is not offered, an unused one is (9折) and goes with the
 * purchase (buyVip's couponId: the order's price is discounted and the coupon is used by it, though the order stays
 * unpaid); paying again with the used coupon is refused with the server's message, and the centre then offers none;
 * a new coupon of discount 85 then shows as 8.5折.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VipRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    private fun coupon(user: JSONObject, amount: Int, discount: Int, expireAt: Long) = LocalServer.master("POST", "classes/UserCoupon",
        JSONObject().put("user", user).put("type", "vip").put("amount", amount).put("discount", discount).put("minPrice", 0)
            .put("expireAt", JSONObject().put("__type", "Date").put("iso", java.time.Instant.ofEpochMilli(expireAt).toString()))
            .put("ACL", JSONObject().put(user.getString("objectId"), JSONObject().put("read", true)))).getString("objectId")

    /** Pays the first goods with WeChat Pay and returns the toasts that follow. */
    private fun buy(ui: UiDriver): List<String> {
        ui.tap("确认协议并开通")
        assertTrue(ui.waitFor("选择支付方式"))
        ui.tap("微信支付")
        ui.toasts()
        ui.tap("确认支付10.8元")
        val end = System.currentTimeMillis() + 15000
        var shown = ui.toasts()
        while (shown.isEmpty() && System.currentTimeMillis() < end) { ui.idle(250, real = true); shown = ui.toasts() }
        return shown
    }

    @Test
    fun aCouponIsUsedByItsOrderAndThenRefused() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        val phone = "136" + (10000000 + kotlin.random.Random.nextInt(89999999))
        AccountTest.phoneSignIn(ui, phone)
        val id = LocalServer.master("GET", "users?where=" + URLEncoder.encode(JSONObject().put("username", phone).toString(), "UTF-8"))
            .getJSONArray("results").getJSONObject(0).getString("objectId")
        val user = JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", id)
        coupon(user, 500, 100, System.currentTimeMillis() - 60_000)
        val couponId = coupon(user, 0, 90, System.currentTimeMillis() + 86_400_000)

        ui.tap("我的")
        ui.tap("开通会员")
        assertTrue("vip centre: ${ui.texts()}", ui.waitFor("9折"))
        assertFalse("立减5元" in ui.texts())
        assertEquals(listOf("支付失败"), buy(ui))
        val order = LocalServer.master("GET", "classes/PayOrder?where=" + URLEncoder.encode(JSONObject().put("user", user).toString(), "UTF-8"))
            .getJSONArray("results").getJSONObject(0)
        assertEquals(1080, order.getInt("price"))
        assertEquals(0, order.getInt("state"))
        assertEquals(order.getString("objectId"), LocalServer.master("GET", "classes/UserCoupon/$couponId").getJSONObject("order").getString("objectId"))

        assertEquals(listOf("支付失败：优惠券不可用"), buy(ui))
        ui.back()
        ui.tap("开通会员")
        assertTrue("vip centre: ${ui.texts()}", ui.waitFor("暂无可用优惠券"))
        // A discount of 85 keeps its fraction.
        coupon(user, 0, 85, System.currentTimeMillis() + 86_400_000)
        ui.back()
        ui.tap("开通会员")
        assertTrue("vip centre: ${ui.texts()}", ui.waitFor("8.5折"))
    }
}

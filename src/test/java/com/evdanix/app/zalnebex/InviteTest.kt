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
import java.net.URLEncoder

/**
 * Invites: account A's promotion page (我的 → 邀请好友) shows its invite code (GenInviteCode); a new account B fills
 * it in (填写邀请码, FillInviteCode) and gets the VIP coupon, which the VIP centre then offers; a second fill is
 * refused; back as A the page shows the same code, one invitee, and 我已邀请 lists B.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InviteTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    private fun code(ui: UiDriver): String {
        assertTrue("promotion: ${ui.texts()}", ui.waitFor("我的邀请码"))
        ui.idle(2000, real = true)
        return ui.texts().let { it[it.indexOf("我的邀请码") + 1] }
    }

    private fun logOut(ui: UiDriver) {
        ui.tap("我的")
        ui.tap("退出登录")
        ui.tap("确定")
        assertTrue(ui.waitFor("其他登录方式"))
    }

    @Test
    fun aCodeFilledInByANewAccount() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        val phoneA = "133" + (10000000 + kotlin.random.Random.nextInt(89999999))
        AccountTest.phoneSignIn(ui, phoneA)
        ui.tap("我的")
        ui.tap("邀请好友")
        val codeA = code(ui)
        assertEquals(6, codeA.length)
        ui.back()
        logOut(ui)

        val phoneB = "133" + (10000000 + kotlin.random.Random.nextInt(89999999))
        AccountTest.phoneSignIn(ui, phoneB)
        ui.tap("我的")
        ui.tap("邀请好友")
        code(ui)
        ui.tap("填写邀请码")
        ui.type("邀请码", codeA.lowercase())
        ui.tap("确定")
        assertTrue("coupon: ${ui.texts()}", ui.waitFor("高级会员优惠券"))
        ui.tap("立即使用")
        assertTrue("vip centre: ${ui.texts()}", ui.waitFor("限时优惠券"))
        ui.idle(2000, real = true)
        assertTrue("coupon: ${ui.texts()}", ui.texts().let { t -> "8折" in t.subList(t.indexOf("限时优惠券") + 1, t.indexOf("限时优惠券") + 3) })
        ui.back()
        code(ui)
        ui.tap("填写邀请码")
        assertTrue(ui.waitFor("您已填写过邀请码"))
        ui.tap("确定")
        ui.back()
        logOut(ui)

        // A signs in again, with a password (set here: the SMS stand-in sends one code a minute per phone).
        val userA = LocalServer.master("GET", "users?where=" + URLEncoder.encode(JSONObject().put("username", phoneA).toString(), "UTF-8"))
            .getJSONArray("results").getJSONObject(0).getString("objectId")
        LocalServer.master("PUT", "users/$userA", JSONObject().put("password", "pass1234"))
        ui.type("手机", phoneA)
        ui.type("密码", "pass1234")
        ui.tap("登录")
        ui.tap("同意")
        ui.tap("登录")
        assertTrue(ui.waitFor("首页"))
        ui.tap("我的")
        ui.tap("邀请好友")
        assertEquals(codeA, code(ui))
        assertTrue("1人" in ui.texts())
        ui.tap("我已邀请")
        assertTrue("my invites: ${ui.texts()}", ui.waitFor("我的邀请"))
        ui.idle(2000, real = true)
        assertTrue("my invites: ${ui.texts()}", ui.texts().any { it.startsWith("成功邀请用户") })
    }
}

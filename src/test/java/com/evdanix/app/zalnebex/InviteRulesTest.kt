package com.evdanix.app.zalnebex

import android.Manifest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 填写邀请码's refusals: an empty code sends nothing, an unknown code (typed, or from a copied invite link) and one's own code get the server's messages and no coupon. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InviteRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun unknownAndOwnCodesRefused() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { controller.get() }
        ui.idle(1000)
        ui.tap("同意")
        AccountTest.phoneSignIn(ui, "132" + (10000000 + kotlin.random.Random.nextInt(89999999)))
        ui.tap("我的")
        ui.tap("邀请好友")
        assertTrue(ui.waitFor("我的邀请码"))
        ui.idle(2000, real = true)
        val own = ui.texts().let { it[it.indexOf("我的邀请码") + 1] }

        ui.tap("填写邀请码")
        ui.tap("确定") // an empty code: nothing is sent (the dialog's Boolean result threw ClassCastException)
        ui.idle(1000, real = true)
        assertTrue("empty: ${ui.texts()}", ui.texts().none { it.startsWith("填写邀请码失败") })

        ui.tap("填写邀请码")
        ui.type("邀请码", "IO01IO") // letters and digits no code is made of
        ui.tap("确定")
        assertTrue("unknown: ${ui.texts()}", ui.waitFor("填写邀请码失败：邀请码不存在"))
        ui.tap("我知道了")

        ui.tap("填写邀请码")
        ui.type("邀请码", own)
        ui.tap("确定")
        assertTrue("own: ${ui.texts()}", ui.waitFor("填写邀请码失败：不能填写自己的邀请码"))
        ui.tap("我知道了")
        assertTrue("no coupon: ${ui.texts()}", "高级会员优惠券" !in ui.texts())
        ui.back()

        // A copied invite link with an unknown code: its 温馨提示's 确定 closes it (its confirm handed a null to a Boolean handler: NullPointerException).
        controller.pause().windowFocusChanged(false)
        RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
            .setPrimaryClip(android.content.ClipData.newPlainText(null, "zalnebex://main/invite?code=IO01IO"))
        controller.resume(); ui.idle(); controller.windowFocusChanged(true)
        assertTrue("link: ${ui.texts()}", ui.waitFor("IO01IO"))
        ui.tap("确定")
        assertTrue("link unknown: ${ui.texts()}", ui.waitFor("填写邀请码失败：邀请码不存在"))
        ui.tap("确定")
        ui.idle(1000)
        assertTrue("closed: ${ui.texts()}", "温馨提示" !in ui.texts())
    }
}

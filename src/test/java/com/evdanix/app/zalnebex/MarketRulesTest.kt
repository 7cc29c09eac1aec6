package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.PublishRepository
import kotlinx.coroutines.runBlocking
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
import kotlin.random.Random

/**
 * The market's rules: like and favourite are taken back by a second tap (the stored counts go back); a paid
 * script's purchase ends unpaid (the billing stand-in) and its content stays refused, and a like does not turn its
 * 立即试用 into 立即续费; an expired one reads 立即续费 and its renewal ends unpaid too;
 * the 关注 list holds only the followed authors' scripts; 最新 reloads on a pull and loads its next page (20 a page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MarketRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aPaidScriptStaysLockedUnpaidAndTheFollowingListHoldsFollowedAuthorsOnly() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val publishes = graph.publishRepository.get() as PublishRepository
        fun signIn(): String = runBlocking {
            val phone = "135" + (10000000 + Random.nextInt(89999999))
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            users.userFlow.value!!.id
        }
        val n = Random.nextInt(10000)
        val author = Market.userInfoOf(Market.account())
        val other = Market.userInfoOf(Market.account())
        repeat(20) { Market.publish(other, "翻页脚本$n-$it", price = 0) }
        val expired = Market.publish(author, "过期脚本$n", price = 300, period = 1)
        val paid = Market.publish(author, "付费脚本$n", price = 300, period = 30)
        Market.publish(other, "其他脚本$n", price = 0)
        val reader = signIn()
        // A bought script whose expiry has passed (the reader's PublishUser row).
        LocalServer.master("POST", "classes/PublishUser", JSONObject().put("user", Market.pointer("_User", reader))
            .put("publish", Market.pointer("PublishInfo", expired)).put("like", false).put("favorite", false).put("used", false)
            .put("expireAt", JSONObject().put("__type", "Date").put("iso", "2026-01-01T00:00:00.000Z"))
            .put("ACL", JSONObject().put(reader, JSONObject().put("read", true))))

        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("市场")
        assertTrue(ui.waitFor("最新"))
        ui.tap("最新")
        assertTrue("latest: ${ui.texts()}", ui.waitFor("付费脚本$n", 20000) && ui.waitFor("其他脚本$n"))
        // A script published meanwhile shows after a pull at the top of the list.
        Market.publish(other, "刷新脚本$n", price = 0)
        ui.idle(1000, real = true)
        assertFalse(ui.texts().contains("刷新脚本$n"))
        ui.drag(400f, 400f, 400f, 1500f, 600)
        assertTrue("refreshed: ${ui.texts()}", ui.waitFor("刷新脚本$n"))
        ui.tap("付费脚本$n")
        assertTrue("detail: ${ui.texts()}", ui.waitFor("3.0元/永久") && ui.waitFor("立即试用"))

        // The buy button: the pay dialog, Alipay; the stand-in's order stays unpaid.
        ui.tapAt(733f, 1711f)
        assertTrue("pay: ${ui.texts()}", ui.waitFor("选择支付方式"))
        ui.tap("支付宝")
        ui.tap("确认支付3.0元")
        var shown = emptyList<String>()
        repeat(60) { if ("支付失败" !in shown) { ui.idle(500, real = true); shown = shown + ui.toasts() } }
        assertTrue("toasts: $shown", "支付失败" in shown)
        val orders = LocalServer.master("GET", "classes/PayOrder?where=" + Market.enc(JSONObject()
            .put("user", Market.pointer("_User", reader)).put("targetId", paid))).getJSONArray("results")
        assertEquals(1, orders.length())
        assertEquals(0, orders.getJSONObject(0).getInt("state"))
        val detailId = LocalServer.master("GET", "classes/PublishInfo/$paid").getJSONObject("detail").getString("objectId")
        assertFalse(runBlocking { publishes.fetchDetailContent(paid, detailId) }.success)
        assertTrue("after pay: ${ui.texts()}", ui.texts().contains("立即试用"))

        // Like and favourite, then each again (the undo: dislike, and unfavourite after 确定): the counts go 1 and back.
        fun counts() = LocalServer.master("GET", "classes/PublishInfo/$paid").let { it.optInt("likes") to it.optInt("favorites") }
        ui.tapAt(53f, 1694f)
        ui.idle(2000, real = true)
        assertTrue("liked: ${ui.texts()}", ui.texts().contains("立即试用"))
        ui.tapAt(130f, 1694f)
        ui.idle(2000, real = true)
        assertEquals(1 to 1, counts())
        ui.tapAt(53f, 1694f)
        ui.idle(2000, real = true)
        ui.tapAt(130f, 1694f)
        assertTrue("unfavourite: ${ui.texts()}", ui.waitFor("确定要取消收藏吗？"))
        ui.tap("确定")
        ui.idle(2000, real = true)
        assertEquals(0 to 0, counts())

        // Following the paid script's author: the 关注 list shows that author's script, not the other one.
        ui.tap("关注")
        ui.idle(2000, real = true)
        ui.back()
        assertTrue(ui.waitFor("热门"))
        ui.tap("关注")
        assertTrue("following: ${ui.texts()}", ui.waitFor("付费脚本$n", 20000))
        assertFalse(ui.texts().contains("其他脚本$n"))

        // The expired script (on 关注 too): 立即续费, and the buy button's renewal ends unpaid; the content stays refused.
        ui.tap("过期脚本$n")
        assertTrue("expired: ${ui.texts()}", ui.waitFor("3.0元/月") && ui.waitFor("立即续费"))
        ui.tapAt(733f, 1711f)
        assertTrue("renew: ${ui.texts()}", ui.waitFor("选择支付方式"))
        ui.tap("支付宝")
        ui.tap("确认支付3.0元")
        shown = emptyList()
        repeat(60) { if ("支付失败" !in shown) { ui.idle(500, real = true); shown = shown + ui.toasts() } }
        assertTrue("toasts: $shown", "支付失败" in shown)
        val expiredDetail = LocalServer.master("GET", "classes/PublishInfo/$expired").getJSONObject("detail").getString("objectId")
        assertFalse(runBlocking { publishes.fetchDetailContent(expired, expiredDetail) }.success)
        ui.back()
        assertTrue(ui.waitFor("热门"))

        // 最新's second page: the oldest 翻页 script (22 scripts newer than it) shows after scrolling down.
        ui.tap("最新")
        // Scripts published after the first page loaded shift the next page (paged by skip): it repeats rows of the first.
        assertTrue(ui.waitFor("刷新脚本$n"))
        repeat(2) { Market.publish(other, "新到脚本$n-$it", price = 0) }
        // Slow drags (a step every 100 ms: no fling) move the list 1000 px each, less than it shows: no row is skipped.
        repeat(30) { if (!ui.texts().contains("翻页脚本$n-0")) ui.drag(400f, 1500f, 400f, 500f, 1000) }
        assertTrue("page 2: ${ui.texts()}", ui.waitFor("翻页脚本$n-0"))
        activity.pause().stop()
    }
}

package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import kotlinx.coroutines.runBlocking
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
import kotlin.random.Random

/**
 * Income: the author's profit rows (the server writes them when an order is paid; here put on the server as data)
 * show on 我的 → 我的收益 as the total (yuan), the buyers and the orders behind them, and each row in 明细.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class IncomeTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun myIncomeShowsTheSumsAndRowsOfTheStoredProfits() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val phone = "134" + (10000000 + Random.nextInt(89999999))
        val userId = runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            users.userFlow.value!!.id
        }
        val title = "收益脚本" + Random.nextInt(10000)
        val publishId = Market.publish(Market.userInfoOf(userId), title, price = 100, period = 1)
        val buyer = LocalServer.master("POST", "users", JSONObject().put("username", "buyer$phone").put("password", "pw$phone"))
            .getString("objectId")
        Income.profit(userId, publishId, 1250, buyer)
        Income.profit(userId, publishId, 300, buyer)

        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("我的")
        ui.idle(1000)
        ui.tap("我的收益")
        assertTrue("income: ${ui.texts()}", ui.waitFor("￥15.5", 15000))
        val texts = ui.texts()
        // 累计收益 in yuan, 累计获客 (1 buyer) and 累计下单 (2 orders) as counts
        val summary = listOf("累计收益", "累计获客", "累计下单").map { texts.getOrNull(texts.indexOf(it) + 1) }
        assertEquals(texts.toString(), listOf("￥15.5", "1", "2"), summary)
        assertTrue("rows: $texts", ui.waitFor("12.5") && ui.waitFor("3.0") && texts.contains(title))
        activity.pause().stop()
    }
}

/** Profit rows as the server writes them for a paid order (master key). */
object Income {
    fun profit(userId: String, publishId: String, fen: Int, buyerId: String? = null): String =
        LocalServer.master("POST", "classes/Profit", JSONObject().put("author", Market.pointer("_User", userId))
            .put("publish", Market.pointer("PublishInfo", publishId)).put("amount", fen)
            .apply { if (buyerId != null) put("user", Market.pointer("_User", buyerId)) }
            .put("ACL", JSONObject())).getString("objectId")
}

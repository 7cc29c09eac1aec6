package com.evdanix.app.zalnebex

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 立即试用 on a paid script (3.8元/月) is its 12-hour trial: the same free order (completed by the callback stand-in)
 * imports it and it runs as a free script does (MarketImportTest's path), with the buyer's expiry 12 hours ahead;
 * once that has passed, a second free order is refused (the trial is once per buyer and script).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MarketTrialTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aPaidScriptsTrialIsImportedAndRuns() {
        val (reader, publishId) = MarketImportTest().importAndRun(380, period = 1)
        val row = LocalServer.master("GET", "classes/PublishUser?where=" + Market.enc(JSONObject()
            .put("user", Market.pointer("_User", reader)).put("publish", Market.pointer("PublishInfo", publishId))))
            .getJSONArray("results").getJSONObject(0)
        val expireAt = row.getJSONObject("expireAt").getString("iso")
        val hours = (java.time.Instant.parse(expireAt).toEpochMilli() - System.currentTimeMillis()) / 3_600_000.0
        assertTrue("expireAt $expireAt", hours in 11.5..12.0)

        // The trial is once: when it has passed, the label's free order is refused and the script stays locked.
        val pu = "classes/PublishUser/" + row.getString("objectId")
        val past = java.time.Instant.now().minusSeconds(3600).toEpochMilli()
        LocalServer.master("PUT", pu, JSONObject().put("expireAt",
            JSONObject().put("__type", "Date").put("iso", java.time.Instant.ofEpochMilli(past).toString())))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("首页"))
        ui.tap("市场")
        ui.tap("最新")
        val title = LocalServer.master("GET", "classes/PublishInfo/$publishId").getString("title")
        assertTrue("latest: ${ui.texts()}", ui.waitFor(title, 20000))
        ui.tap(title)
        assertTrue("detail: ${ui.texts()}", ui.waitFor(" · 12小时试用"))
        ui.toasts()
        ui.tap(if ("立即续费" in ui.texts()) "立即续费" else "立即试用")
        var shown = emptyList<String>()
        repeat(40) { if (shown.isEmpty()) { ui.idle(250, real = true); shown = ui.toasts() } }
        assertEquals(listOf("购买失败：该脚本已试用过，请购买后使用"), shown)
        assertEquals(past, java.time.Instant.parse(LocalServer.master("GET", pu)
            .getJSONObject("expireAt").getString("iso")).toEpochMilli())
        val orders = LocalServer.master("GET", "classes/PayOrder?where=" + Market.enc(JSONObject()
            .put("user", Market.pointer("_User", reader)).put("targetId", publishId))).getJSONArray("results")
        assertEquals(1, orders.length())
    }
}

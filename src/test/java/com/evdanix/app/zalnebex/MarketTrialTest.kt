package com.evdanix.app.zalnebex

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 立即试用 on a paid script (3.8元/月) is its 12-hour trial: the same free order (completed by the callback stand-in)
 * imports it and it runs as a free script does (MarketImportTest's path), with the buyer's expiry 12 hours ahead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MarketTrialTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aPaidScriptsTrialIsImportedAndRuns() {
        val (reader, publishId) = MarketImportTest().importAndRun(380, period = 1)
        val expireAt = LocalServer.master("GET", "classes/PublishUser?where=" + Market.enc(JSONObject()
            .put("user", Market.pointer("_User", reader)).put("publish", Market.pointer("PublishInfo", publishId))))
            .getJSONArray("results").getJSONObject(0).getJSONObject("expireAt").getString("iso")
        val hours = (java.time.Instant.parse(expireAt).toEpochMilli() - System.currentTimeMillis()) / 3_600_000.0
        assertTrue("expireAt $expireAt", hours in 11.5..12.0)
    }
}

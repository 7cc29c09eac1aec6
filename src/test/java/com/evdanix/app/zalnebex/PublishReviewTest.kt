/*
 * Checks the review path: a pending version is seeded on the server, an account is flagged
 * official, and that account passes the version through the market UI. The publish and its state-0
 * PublishDetail are written with LocalServer.master before the reviewer signs in, so the 待审核 list
 * already holds them when it loads. The last account signed in through AccountRepository is the
 * reviewer. After 确定, the server rows are read back to check the state and the detail pointer, and
 * the 最新 tab is searched for the title.
 */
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
 * Review: a version waiting for review (as 发布 leaves it: a `PublishInfo` and its `PublishDetail` in state 0) shows
 * on an official account's 待审核 tab; its detail's 审核 → 确定 passes it (`checkPublish`), and it is on 最新.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PublishReviewTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun anOfficialAccountPassesAPendingPublishAndItReachesTheMarket() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        // Each call signs in a new random 11-digit number and returns the user's id;
        // userFlow.value!! throws if the login left no user.
        fun signIn(): String = runBlocking {
            val phone = "135" + (10000000 + Random.nextInt(89999999))
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            users.userFlow.value!!.id
        }
        val title = "待审脚本" + Random.nextInt(10000)
        // The author is taken from Market.account(), so it differs from the reviewer signed in
        // below.
        val author = Market.userInfoOf(Market.account())
        val acl = JSONObject().put("*", JSONObject().put("read", true))
        val publishId = LocalServer.master("POST", "classes/PublishInfo", JSONObject().put("title", title).put("type", "script")
            .put("author", Market.pointer("UserInfo", author)).put("likes", 0).put("favorites", 0).put("comments", 0)
            .put("users", 0).put("ACL", acl)).getString("objectId")
        // State 0 and a price and period of 0 give a free version waiting for review; originId is
        // left empty.
        val detailId = LocalServer.master("POST", "classes/PublishDetail", JSONObject().put("publish", Market.pointer("PublishInfo", publishId))
            .put("version", 1).put("state", 0).put("title", title).put("description", "每天签到").put("instruction", "运行即可")
            .put("designResolution", "1080x2400").put("originId", "").put("content", "").put("price", 0).put("period", 0)
            .put("ACL", acl)).getString("objectId")
        // The reviewer: an account the operator marked official.
        val reviewer = Market.userInfoOf(signIn())
        // The flag is written before the activity starts, so the market can show the 待审核 tab from
        // its first load.
        LocalServer.master("PUT", "classes/UserInfo/$reviewer", JSONObject().put("isOfficial", true))

        // Set before the activity is built, so its frames run under the paused choreographer from
        // the start.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("市场")
        assertTrue("tabs: ${ui.texts()}", ui.waitFor("待审核"))
        ui.tap("待审核")
        // The oldest versions come first: the list is scrolled until this one shows.
        for (i in 0 until 8) { if (ui.waitFor(title, 3000)) break; ui.drag(400f, 1500f, 400f, 600f, 300); ui.idle(1000) }
        assertTrue("pending: ${ui.texts()}", ui.waitFor(title, 20000))
        // As in a long session, the SDK's weakly held copy of the publish (with the pending detail) is let go.
        System.gc()
        ui.tap(title)
        assertTrue("detail: ${ui.texts()}", ui.waitFor("审核"))
        ui.tap("审核")
        assertTrue(ui.waitFor("审核发布"))
        ui.tap("确定")
        // The idle runs in real time, giving the 确定 call time to reach the server before its rows
        // are read.
        ui.idle(2000, real = true)
        assertEquals(1, LocalServer.master("GET", "classes/PublishDetail/$detailId").getInt("state"))
        // Passing points PublishInfo.detail at the reviewed version, so the market's lists can
        // reach it through the publish.
        assertEquals(detailId, LocalServer.master("GET", "classes/PublishInfo/$publishId").getJSONObject("detail").getString("objectId"))
        assertTrue(ui.waitFor("最新"))
        ui.tap("最新")
        // If the title is not in the first 5 s of 最新, one downward drag from y 500 to 1300 is
        // made, then a 2 s real-time wait.
        if (!ui.waitFor(title, 5000)) { ui.drag(400f, 500f, 400f, 1300f, 500); ui.idle(2000, real = true) }
        assertTrue("latest: ${ui.texts()}", ui.waitFor(title, 15000))
        activity.pause().stop()
    }
}

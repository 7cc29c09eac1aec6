/*
 * A Robolectric test of who may delete a comment: it signs an author in through the account
 * repository, publishes a free script on the server, then signs a reader in and drives
 * MainActivity to that script's comments. The reader posts two comments, deletes the newer one,
 * and the server's PublishComment rows are checked. Then the author signs in again and reopens the
 * same page. Each activity uses whoever the repository last signed in, so every signIn must come
 * before the openComments that relies on it.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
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
 * Comment rights: a reader deletes their own comment (its menu's 删除; it stays as 该评论已被删除), the author then sees
 * the reader's comments and has no menu on them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MarketCommentRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun onlyTheWriterDeletesAComment() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        fun signIn(phone: String) = runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        // "135" plus a number from 10000000 to 99999998 always gives an 11-digit phone, e.g.
        // nextInt returning 0 gives 13510000000.
        val authorPhone = "135" + (10000000 + Random.nextInt(89999999))
        signIn(authorPhone)
        val title = "评论脚本" + Random.nextInt(10000)
        val publishId = Market.publish(Market.userInfoOf(users.userFlow.value!!.id), title, price = 0)
        runBlocking { users.logOut() }
        signIn("135" + (10000000 + Random.nextInt(89999999)))

        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // Only the first launch passes consent = true; the second expects 首页 without tapping 同意
        // first.
        fun openComments(consent: Boolean): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, UiDriver> {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
            val ui = UiDriver { activity.get() }
            if (consent) { assertTrue(ui.waitFor("同意")); ui.tap("同意") }
            assertTrue(ui.waitFor("首页"))
            ui.tap("市场")
            assertTrue(ui.waitFor("最新"))
            ui.tap("最新")
            assertTrue("latest: ${ui.texts()}", ui.waitFor(title, 20000))
            ui.tap(title)
            assertTrue("detail: ${ui.texts()}", ui.waitFor("使用说明"))
            ui.idle(1000, real = true)
            // Fixed pixel coordinates on the xhdpi screen (2 px per dp, so about 102dp, 847dp); a
            // layout or qualifier change moves what they hit.
            ui.tapAt(205f, 1694f)
            ui.idle(1000)
            return activity to ui
        }
        val (first, reader) = openComments(consent = true)
        for (text in listOf("读者的评论", "要删除的评论")) {
            reader.type(null, text)
            // Each text must appear before the next is typed, so the two comments are stored in
            // order.
            reader.tapAt(750f, 1711f)
            assertTrue("comments: ${reader.texts()}", reader.waitFor(text, 10000))
        }
        // The newest comment is on top: its menu (the row's ⋮) deletes it.
        reader.tapAt(785f, 36f)
        reader.tap("删除")
        assertTrue("after delete: ${reader.texts()}", reader.waitFor("该评论已被删除", 10000))
        first.pause().stop().destroy()
        val where = Market.enc(JSONObject().put("publish", Market.pointer("PublishInfo", publishId)))
        // Ordered by createdAt, the rows come oldest first: the kept 读者的评论 (false), then the
        // deleted one (true).
        val rows = LocalServer.master("GET", "classes/PublishComment?order=createdAt&where=$where").getJSONArray("results")
        assertEquals(listOf(false, true), (0 until rows.length()).map { rows.getJSONObject(it).getBoolean("delete") })

        runBlocking { users.logOut() }
        signIn(authorPhone)
        val (second, author) = openComments(consent = false)
        assertTrue("author: ${author.texts()}", author.waitFor("读者的评论", 10000) && author.waitFor("该评论已被删除"))
        // The same menu spot as the reader's tap, on the newest row, which is now the deleted one.
        author.tapAt(785f, 36f)
        assertFalse(author.texts().contains("删除"))
        second.pause().stop()
    }
}

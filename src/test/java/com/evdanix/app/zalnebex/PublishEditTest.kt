/*
 * Drives the editing of a passed publish from start to end. First a fresh account signs in through
 * AccountRepository, and ScriptRepository makes a script. Version 1 is then written straight to
 * the server through LocalServer.master, with PublishInfo's detail pointing at it. UiDriver goes
 * from 我的 to the form, and the PublishDetail rows are read back to check that the edit added
 * version 2 and left version 1 as it was. The order matters: the script must exist before version
 * 1 names it as originId, and version 1 must exist before 我的发布 is opened.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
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
 * Editing a publish: 我的发布 → a passed version → 发布详情's 发布脚本 opens the form with that version; a new title and
 * 免费 there, 发布 stores version 2 for review (free) while version 1 stays passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PublishEditTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aPassedPublishIsEditedIntoAFreeSecondVersion() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // the number always has 11 digits; the random part makes it unlikely to repeat an earlier
        // run's account.
        val phone = "135" + (10000000 + Random.nextInt(89999999))
        val author = runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            // userFlow.value!! throws if the login left no user; the UserInfo id returned becomes
            // the author pointer of the publish.
            Market.userInfoOf(users.userFlow.value!!.id)
        }
        // Set before the activity is built, so the activity's frames run under the paused
        // choreographer from its first frame.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        val scriptId = runBlocking {
            // A script needs a folder id, so this waits, idling the UI 100 ms at a time, until
            // ScriptRepository has a current folder.
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "改版脚本", "", "ic_click").isSuccess)
            // first throws NoSuchElementException if the new script is not yet in scriptListFlow.
            scripts.scriptListFlow.value.first { it.name == "改版脚本" }.id
        }
        // Version 1, passed (as 发布 and checkPublish leave it), 1 yuan a month.
        val title = "改版助手" + Random.nextInt(10000)
        // Parse's "*" entry gives every user read access, so the signed-in app can load these
        // rows.
        val acl = JSONObject().put("*", JSONObject().put("read", true))
        val publishId = LocalServer.master("POST", "classes/PublishInfo", JSONObject().put("title", title).put("type", "script")
            .put("author", Market.pointer("UserInfo", author)).put("likes", 0).put("favorites", 0).put("comments", 0)
            .put("users", 0).put("ACL", acl)).getString("objectId")
        // The texts repeat to 56 and 114 characters, and there are three images; state 1 marks the
        // version as passed.
        val v1 = LocalServer.master("POST", "classes/PublishDetail", JSONObject().put("publish", Market.pointer("PublishInfo", publishId))
            .put("version", 1).put("state", 1).put("title", title).put("description", "这个脚本每天自动签到领取奖励".repeat(4))
            .put("instruction", "打开应用后运行脚本等待完成即可无需操作".repeat(6)).put("designResolution", "1080x2400")
            .put("originId", scriptId).put("content", "").put("price", 100).put("period", 1)
            .put("images", org.json.JSONArray(listOf("a/1.jpg", "a/2.jpg", "a/3.jpg"))).put("ACL", acl)).getString("objectId")
        // The passed version is the one PublishInfo.detail points at, as PublishReviewTest shows
        // after a review.
        LocalServer.master("PUT", "classes/PublishInfo/$publishId", JSONObject().put("detail", Market.pointer("PublishDetail", v1)))

        ui.tap("我的")
        ui.idle(1000)
        ui.tap("我的发布")
        assertTrue("my publishes: ${ui.texts()}", ui.waitFor(title))
        ui.tap(title)
        assertTrue(ui.waitFor("发布详情"))
        ui.tap("发布脚本")
        assertTrue("form: ${ui.texts()}", ui.waitFor("请选择收费模式"))
        ui.type("标题", title + "新版")
        ui.tap("免费")
        ui.tap("发布")
        // 发布 may take a while to reach the detail screen, hence the 20 s wait.
        assertTrue("detail: ${ui.texts()}", ui.waitFor("v2 审核中", 20000))
        assertTrue(ui.texts().contains("不收费"))
        // Looked up by publish pointer and version number; getJSONObject(0) throws if no version 2
        // was stored.
        val v2 = LocalServer.master("GET", "classes/PublishDetail?where=" + Market.enc(JSONObject()
            .put("publish", Market.pointer("PublishInfo", publishId)).put("version", 2))).getJSONArray("results").getJSONObject(0)
        assertEquals(title + "新版", v2.getString("title"))
        assertEquals(0, v2.getInt("state"))
        // Choosing 免费 clears both the period and the price to 0, where version 1 had 1 and 100.
        assertEquals(0, v2.getInt("period"))
        assertEquals(0, v2.getInt("price"))
        // The edit must not touch version 1: it stays in state 1 until a review decides on version
        // 2.
        assertEquals(1, LocalServer.master("GET", "classes/PublishDetail/$v1").getInt("state"))
        activity.pause().stop()
    }
}

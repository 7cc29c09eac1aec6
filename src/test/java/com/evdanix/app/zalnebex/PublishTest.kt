/*
 * Covers the whole publish path of one account: signing in, making a script, filling the form and
 * publishing, then taking the publish down. The form is filled through UiDriver. The three
 * screenshots are answered through Robolectric's shadow of the started picker activity, with PNG
 * files the test writes. After 发布, the stored PublishInfo and PublishDetail are found by the
 * random title. The review's outcome is written straight to the server so that 我的发布 lists the
 * version as passed. The last steps check that 下线 sets the detail's state to -3 and clears
 * PublishInfo.detail.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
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
import java.io.File
import kotlin.random.Random

/**
 * Publishing: 我的 → 发布脚本, the form filled with a script, title, texts, three screenshots from the photo picker and
 * a price; 发布 stores the version for review and opens its detail (审核中); once passed, 我的发布 lists it and the
 * detail's 下线 takes it off the market.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PublishTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aScriptIsPublishedForReviewListedInMyPublishesAndTakenDown() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        // The suffix runs from 10000000 to 99999998, so the number always has 11 digits.
        val phone = "137" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        runBlocking {
            // Waits in 100 ms idles until a current folder exists, since the script is made inside
            // it.
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "签到脚本", "", "ic_click").isSuccess)
        }
        val title = "签到助手" + Random.nextInt(10000)
        ui.tap("我的")
        ui.idle(1000)
        ui.tap("发布脚本")
        assertTrue(ui.waitFor("请选择脚本"))
        ui.tap("请选择脚本")
        ui.idle(1000)
        ui.tap("签到脚本")
        ui.type("标题", title)
        ui.type("脚本介绍", "这个脚本每天自动签到领取奖励".repeat(4))
        ui.type("使用说明", "打开应用后运行脚本等待完成即可无需操作".repeat(6))
        // The screenshot box (no word on it) asks the system's photo picker, which answers with a picture.
        for ((i, x) in listOf(114f, 310f, 506f).withIndex()) {
            ui.tapAt(x, 1548f)
            ui.idle(500)
            // The picker is read from the activity's started-for-result queue; it throws if the
            // tap started nothing.
            val asked = shadowOf(activity.get()).nextStartedActivityForResult.intent
            val file = File.createTempFile("shot$i", ".png")
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i, 120, 200)) }
                .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
            // Answering with RESULT_OK and the file's Uri sends the result back into the activity,
            // as the picker would.
            shadowOf(activity.get()).receiveResult(asked, android.app.Activity.RESULT_OK,
                android.content.Intent().setData(android.net.Uri.fromFile(file)))
            ui.idle(1000)
        }
        // The form's 1 is stored as price 100, as checked below; version 1 in PublishEditTest also
        // uses 100 for 1 yuan a month.
        ui.type("请设置价格", "1")
        ui.tap("发布")
        assertTrue("detail: ${ui.texts()}", ui.waitFor("发布详情", 20000))
        assertTrue(ui.texts().contains("v1 审核中"))
        // The title's random suffix (0 to 9999) makes it unlikely to match another publish;
        // results[0] throws if nothing matched.
        val info = LocalServer.master("GET", "classes/PublishInfo?where=" + Market.enc(JSONObject().put("title", title)))
            .getJSONArray("results").getJSONObject(0)
        val detail = LocalServer.master("GET", "classes/PublishDetail?where=" +
            Market.enc(JSONObject().put("publish", Market.pointer("PublishInfo", info.getString("objectId")))))
            .getJSONArray("results").getJSONObject(0)
        // A new version is stored in state 0, waiting for review.
        assertEquals(0, detail.getInt("state"))
        assertEquals(3, detail.getJSONArray("images").length())
        assertEquals(100, detail.getInt("price"))

        ui.back()
        ui.idle(1000)
        // 我的 → 发布脚本 again starts a new publish: a blank form, not the version just published.
        ui.tap("发布脚本")
        // Both parts must hold: the form asks for a script, and the new title appears nowhere on
        // screen.
        assertTrue("form: ${ui.texts()}", ui.waitFor("请选择脚本") && !ui.texts().contains(title))
        ui.back()
        ui.idle(1000)
        // The review passes it (as checkPublish leaves it; PublishReviewTest runs the review itself).
        LocalServer.master("PUT", "classes/PublishDetail/" + detail.getString("objectId"), JSONObject().put("state", 1))
        LocalServer.master("PUT", "classes/PublishInfo/" + info.getString("objectId"),
            JSONObject().put("detail", Market.pointer("PublishDetail", detail.getString("objectId"))))
        ui.tap("我的发布")
        assertTrue("my publishes: ${ui.texts()}", ui.waitFor(title))
        // 正常 is the label a passed version shows in 我的发布.
        assertTrue(ui.texts().contains("正常"))
        ui.tap(title)
        assertTrue(ui.waitFor("下线"))
        ui.tap("下线")
        assertTrue(ui.waitFor("温馨提示", 5000))
        // This second 下线 is the confirm button of the 温馨提示 dialog, which carries the same label.
        ui.tap("下线")
        ui.idle(2000, real = true)
        val after = LocalServer.master("GET", "classes/PublishDetail/" + detail.getString("objectId"))
        // Taking a publish down leaves its version in state -3.
        assertEquals(-3, after.getInt("state"))
        // Clearing detail removes the publish's link to any version, so it no longer points at the
        // taken-down one.
        assertTrue(LocalServer.master("GET", "classes/PublishInfo/" + info.getString("objectId")).isNull("detail"))
        activity.pause().stop()
    }
}

package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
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
 * Getting a free script from the market: 立即试用 on its detail buys it free (the free order confirmed by the callback
 * stand-in), the import dialog saves it into the current folder, the script tab's 使用 makes it current, and the script
 * picked from the controller's list runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MarketImportTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aFreeScriptIsImportedAndRuns() {
        importAndRun(0)
    }

    /** 立即试用 → 导入 on a script priced [price] fen for [period], then run (MarketTrialTest too); returns the reader's and the publish's ids. */
    fun importAndRun(price: Int, period: Int = 0): List<String> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        fun signIn(): String = runBlocking {
            val phone = "135" + (10000000 + Random.nextInt(89999999))
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            users.userFlow.value!!.id
        }
        val title = (if (price == 0) "免费脚本" else "试用脚本") + Random.nextInt(10000)
        val publishId = Market.publish(Market.userInfoOf(Market.account()), title, price, period)
        // The content the publish path stores: the script's arguments, main component and components.
        val node = """{"type":"seq","children":[{"type":"click","inputs":{"position":"(300,400)","duration":"60"}}]}"""
        val main = JSONObject().put("name", title).put("description", "").put("node", node).put("variants", JSONArray())
            .put("exports", JSONArray()).put("outputs", JSONArray()).put("markers", JSONArray()).put("images", JSONArray())
        val detailId = LocalServer.master("GET", "classes/PublishInfo/$publishId").getJSONObject("detail").getString("objectId")
        LocalServer.master("PUT", "classes/PublishDetail/$detailId", JSONObject().put("content",
            JSONObject().put("args", JSONArray()).put("mainComponent", main).put("components", JSONArray()).toString()))
        val reader = signIn()

        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("市场")
        assertTrue(ui.waitFor("最新"))
        ui.tap("最新")
        assertTrue("latest: ${ui.texts()}", ui.waitFor(title, 20000))
        ui.tap(title)
        assertTrue("detail: ${ui.texts()}", ui.waitFor("立即试用"))
        ui.tap("立即试用")
        assertTrue("import: ${ui.texts()}", ui.waitFor("导入脚本", 20000) && ui.waitFor("${title}_v1"))
        ui.tap("导入")
        var shown = emptyList<String>()
        repeat(40) { if ("导入脚本成功" !in shown) { ui.idle(250, real = true); shown = shown + ui.toasts() } }
        assertTrue("toasts: $shown", "导入脚本成功" in shown)
        val mine = LocalServer.master("GET", "classes/Script?include=mainComponent&where=" +
            Market.enc(JSONObject().put("user", Market.pointer("_User", reader)))).getJSONArray("results")
        assertEquals(1, mine.length())
        assertEquals(publishId, mine.getJSONObject(0).getString("publishInfoId"))
        ui.back()
        ui.tap("脚本")
        assertTrue("script tab: ${ui.texts()}", ui.waitFor("${title}_v1"))
        ui.tap("使用") // a free script has no expiry (read as expired: 该脚本已到期)

        val device = Device()
        device.allowOverlay()
        device.enableService()
        activity.pause().resume() // back in the app: the script tab shows the current script's card
        ui.idle(1000)
        assertTrue("current: ${ui.texts()}", "使用中" in ui.texts() && "已到期" !in ui.texts())
        ui.tap("脚本列表")
        ui.tapRight("${title}_v1")
        ui.tap("关闭")
        ui.touch("启动暂停")
        ui.idle(2000, real = true)
        assertEquals(listOf("gesture stroke (300,400) start 0 ms, 60 ms"), device.dispatched())
        activity.pause().stop()
        return listOf(reader, publishId)
    }
}

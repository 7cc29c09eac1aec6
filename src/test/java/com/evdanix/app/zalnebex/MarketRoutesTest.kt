/*
 * Checks that four controls each open a page. It signs in a fresh phone user through the account
 * repository with the server's SMS code and publishes a free script under another account. It then
 * drives MainActivity through UiDriver: the market tab, a copied link, a comment's avatar and the
 * settings. For each target page it asserts a text that page shows.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MarketRoutesTest {
    /**
     * Runs even when an assertion failed, so LocalServer.destroyParse is called after every run.
     */
    @After
    fun tearDown() = LocalServer.destroyParse()

    /**
     * Four controls open their registered pages (they navigated to routes the graph lacks and threw): the market's +
     * (the publish form), a copied publish link's 前往 (the script's detail), a commenter's avatar (the user page) and
     * 选项设置 → 界面设置's 悬浮窗图标 (the floating window settings).
     */
    @Test
    fun fourControlsOpenTheirPages() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val users = ((app as MainApplication).generatedComponent() as LocalScrollState).accountRepository.get() as AccountRepository
        runBlocking {
            // A new 11-digit number each run: 10000000 plus 0..89999998 gives 10000000..99999998,
            // e.g. 135 + 12345678, so a new user signs up.
            val phone = "135" + (10000000 + Random.nextInt(89999999))
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        val title = "链接脚本" + Random.nextInt(10000)
        // The script is owned by a separate REST account, not the signed-in user; its id goes into
        // the link copied below.
        val publishId = Market.publish(Market.userInfoOf(Market.account()), title, price = 0)

        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("市场")
        assertTrue(ui.waitFor("最新"))
        // A pixel position on the 822 px wide screen (411dp at xhdpi) where the market's + sits;
        // it must open the publish form.
        ui.tapAt(733f, 1534f)
        assertTrue("form: ${ui.texts()}", ui.waitFor("脚本发布") && ui.waitFor("请选择脚本"))
        ui.back()

        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)!!
        // The clip is set while the activity is paused and unfocused, so the resume and focus gain
        // that follow come after the link is there. Only then is the 跳转发布 dialog awaited.
        activity.pause().windowFocusChanged(false)
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "zalnebex://main/publish?id=$publishId"))
        activity.resume(); ui.idle(); activity.windowFocusChanged(true)
        assertTrue("dialog: ${ui.texts()}", ui.waitFor("跳转发布", 10000))
        ui.tap("前往")
        assertTrue("detail: ${ui.texts()}", ui.waitFor(title, 10000) && ui.waitFor("使用说明"))

        // The bottom bar's third icon opens the comments; a comment is typed and sent so one with
        // the user's avatar is listed.
        ui.tapAt(205f, 1694f)
        ui.idle(1000)
        ui.type(null, "头像评论")
        ui.tapAt(750f, 1711f)
        assertTrue("comments: ${ui.texts()}", ui.waitFor("头像评论", 10000))
        ui.tapAt(56f, 40f) // the comment's avatar
        assertTrue("user page: ${ui.texts()}", ui.waitFor("用户详情") && ui.waitFor("获赞"))
        // Two backs leave the user page and the screens beneath it, so the bottom bar's 首页 can be
        // tapped.
        ui.back()
        ui.back()

        ui.tap("首页")
        ui.tap("选项设置")
        ui.tap("悬浮窗图标")
        assertTrue("floating window: ${ui.texts()}", ui.waitFor("悬浮窗显示录制按钮"))
        activity.pause().stop()
    }
}

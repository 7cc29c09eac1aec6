package com.evdanix.app.zalnebex

import android.Manifest
import android.provider.Settings
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.UserSettingsHolder
import app.util.LogWriter
import kotlinx.coroutines.runBlocking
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
 * The settings screen as a user meets it (首页 → 选项设置): a choice of 点击冲突时 is saved in the user's settings row on
 * the server and a new load of the settings (the next start) reads it back; 日志等级 sets the run log's level; the
 * overlay permission row opens the system page and shows 已开启 once the system grants it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun settingsAreKeptAndActedOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val phone = "136" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        // Frames come as time passes (the start command's clock): the choices' DropdownMenu popups would keep it busy.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("选项设置")
        assertTrue(ui.waitFor("通用设置"))
        ui.tap("通用设置")
        for ((shown, choice) in listOf("停止并提示" to "暂停", "简略" to "详细")) {
            ui.tap(shown)
            assertTrue(ui.waitFor(choice))
            ui.tap(choice)
            ui.idle(1000)
        }
        assertEquals(2, LogWriter.logLevel)

        val holder = graph.userSettingsHolder.get() as UserSettingsHolder
        val row = { LocalServer.master("GET", "classes/UserSettings/${holder.settingsObjectId}").optInt("clickConflictType") }
        val end = System.currentTimeMillis() + 10000
        while (row() != -2 && System.currentTimeMillis() < end) ui.idle(200, real = true)
        assertEquals(-2, row())
        val next = UserSettingsHolder(users)
        while (next.settingsObjectId == null && System.currentTimeMillis() < end + 10000) ui.idle(200, real = true)
        assertEquals(holder.settingsObjectId, next.settingsObjectId)
        assertEquals(-2, next.settingsFlow.value.clickConflictType)

        ui.tap("权限设置")
        val rows = { ui.texts().let { it[it.indexOf("悬浮窗权限") + 1] } }
        assertEquals("未开启", rows())
        ui.tap("悬浮窗权限")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        Device().allowOverlay()
        ui.tap("默认参数")
        ui.tap("权限设置")
        assertEquals("已开启", rows())
        // 文字识别 → 下载管理: a module's button starts its download; the maker's server is not to be had, so it fails.
        ui.tap("文字识别")
        assertTrue(ui.waitFor("下载管理"))
        ui.tapRight("图文视觉模块")
        val shown = mutableListOf<String>()
        val until = System.currentTimeMillis() + 15000
        while (shown.none { it.startsWith("下载图文视觉模块失败") } && System.currentTimeMillis() < until) { ui.idle(200, real = true); shown += ui.toasts() }
        assertTrue(shown.toString(), shown.any { it.startsWith("下载图文视觉模块失败") })
        activity.pause().stop()
    }
}

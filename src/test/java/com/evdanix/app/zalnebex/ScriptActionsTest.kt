/*
 * Drives a script's menu through the UI, then checks the server directly. One script is created,
 * copied, renamed and moved to a second folder, and the copy is deleted, leaving one Script row
 * for the user. The second folder is made through the repository and everything else by taps, with
 * the Choreographer paused.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.FolderRepository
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
 * A script's menu on the script tab: 复制 makes "甲_1", 修改 renames 甲 and moves it to another folder, 删除 (after its
 * confirmation) removes the copy; the server holds the result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ScriptActionsTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun copyRenameMoveAndDelete() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val folders = graph.folderRepository.get() as FolderRepository
        val phone = "135" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        // As the start command runs: frames come as time passes (the menus' pop-ups would keep an unpaused clock busy).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("脚本")
        assertTrue(ui.waitFor("默认"))
        // The second folder exists before the edit dialog opens, so 脚本分类 offers it, shown as the
        // icon followed by the name.
        runBlocking { assertTrue(folders.createFolder("乙夹", "📁").isSuccess) }
        ui.tap("增加")
        ui.type("名称", "甲")
        ui.tap("新建")
        assertTrue(ui.waitFor("使用中", 10000))

        // A right tap on the 使用中 row opens that script's menu; 复制 adds a copy whose name carries
        // the _1 suffix.
        ui.tapRight("使用中")
        ui.tap("复制")
        assertTrue("tab: ${ui.texts()}", ui.waitFor("甲_1", 10000))

        ui.tapRight("使用中")
        ui.tap("修改")
        ui.type("名称", "甲二")
        ui.tap("脚本分类")
        ui.tap("📁 乙夹")
        ui.tap("修改")
        ui.idle(3000, real = true)
        // Once moved, 甲二 leaves the current folder's list, so it is not among the first twelve
        // texts on the tab.
        assertFalse("tab: ${ui.texts()}", "甲二" in ui.texts().take(12))

        // A right tap on the 使用 row opens the copy's menu, and 删除 asks for 确定删除 before the copy is
        // removed.
        ui.tapRight("使用")
        ui.tap("删除")
        ui.tap("确定删除")
        ui.idle(3000, real = true)

        // Scripts belong to users through a _User pointer, so the query filters on it. The include
        // parameter expands mainComponent and folder so that their names can be read.
        val user = JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", users.userFlow.value!!.id)
        val where = java.net.URLEncoder.encode(JSONObject().put("user", user).toString(), "UTF-8")
        val rows = LocalServer.master("GET", "classes/Script?include=mainComponent,folder&where=$where").getJSONArray("results")
        // Exactly one row remains: the copy was deleted and the renamed script kept, now named 甲二
        // in 乙夹.
        assertEquals(rows.toString(), 1, rows.length())
        val moved = rows.getJSONObject(0)
        assertEquals("甲二", moved.getJSONObject("mainComponent").getString("name"))
        assertEquals("乙夹", moved.getJSONObject("folder").getString("name"))
        activity.pause().stop()
    }
}

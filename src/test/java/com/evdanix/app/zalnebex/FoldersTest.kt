package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.FolderRepository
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
 * Folders as a user meets them: the script dialog's folder menu makes a folder (an empty name gets the code's message),
 * a script made in it shows under it on the script tab, and 我的 → 文件夹管理 renames it and reorders folders by their drag
 * handles; the server holds each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FoldersTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aFolderIsMadeFilledAndRenamed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val phone = "136" + (10000000 + Random.nextInt(89999999))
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
        ui.tap("增加")
        ui.tap("脚本分类")
        ui.tap("新建分类")
        ui.tap("新建")
        assertTrue(ui.waitFor("分类名称不能为空", 3000))
        ui.tap("我知道了")

        ui.tap("增加")
        ui.tap("脚本分类")
        ui.tap("新建分类")
        ui.type("分类名称", "工作")
        ui.tap("新建")
        ui.idle(1500, real = true)
        ui.tap("脚本分类")
        ui.tap(" 工作")
        ui.type("名称", "甲")
        ui.tap("新建")
        assertTrue("tab: ${ui.texts()}", ui.waitFor("甲", 10000))
        assertTrue("工作" in ui.texts())

        fun row(cls: String, where: JSONObject) =
            LocalServer.master("GET", "classes/$cls?where=" + java.net.URLEncoder.encode(where.toString(), "UTF-8"))
                .getJSONArray("results")
        val user = JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", users.userFlow.value!!.id)
        val folders = row("Folder", JSONObject().put("user", user).put("name", "工作"))
        assertEquals(1, folders.length())
        val folderId = folders.getJSONObject(0).getString("objectId")
        val scripts = row("Script", JSONObject().put("user", user))
        assertEquals(1, scripts.length())
        assertEquals(folderId, scripts.getJSONObject(0).getJSONObject("folder").getString("objectId"))

        ui.tap("我的")
        ui.tap("文件夹管理")
        assertTrue(ui.waitFor("工作"))
        ui.tapRight("工作")
        assertTrue(ui.waitFor("编辑分类", 3000))
        ui.type("分类名称", "工作二")
        ui.tap("修改")
        assertTrue("manage: ${ui.texts()}", ui.waitFor("工作二", 10000))
        ui.idle(1000, real = true)
        assertEquals("工作二", LocalServer.master("GET", "classes/Folder/$folderId").getString("name"))

        // Reorder: a second folder's drag handle (the row's right end) held, then moved a row up; the order is stored.
        val repo = graph.folderRepository.get() as FolderRepository
        val second = runBlocking { repo.createFolder("乙", "") }.data!!
        assertTrue(ui.waitFor("乙"))
        val (_, y) = ui.centerOf("乙")
        val x = activity.get().window.decorView.width - 48f
        ui.drag(x, y, x, y - 130f, 500, 1000)
        assertEquals(listOf("默认", "乙", "工作二"), repo.folders.value.map { it.name })
        fun sortIndex(id: String) = LocalServer.master("GET", "classes/Folder/$id").optInt("sortIndex", -1)
        repeat(40) { if (sortIndex(second.id) != 1) ui.idle(250, real = true) }
        assertEquals(1, sortIndex(second.id))
        assertEquals(2, sortIndex(folderId))
        runBlocking { repo.loadFolders() }
        assertEquals(listOf("默认", "乙", "工作二"), repo.folders.value.map { it.name })
        activity.pause().stop()
    }
}

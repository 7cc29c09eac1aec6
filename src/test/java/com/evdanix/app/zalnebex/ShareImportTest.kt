package com.evdanix.app.zalnebex

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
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
 * Sharing and importing: one account shares a script (its ShareScript row), another copies the share link and comes
 * back to the app: the import dialog shows the script and 导入 saves it into that account's current folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ShareImportTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aSharedScriptIsImportedByAnotherAccount() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        fun signIn() = runBlocking {
            val phone = "134" + (10000000 + Random.nextInt(89999999))
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        signIn()
        // As the start command runs: frames come as time passes (the menus' pop-ups would keep an unpaused clock busy).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        ui.tap("脚本")
        assertTrue(ui.waitFor("默认", 10000))
        ui.tap("增加")
        ui.type("名称", "分享甲")
        ui.tap("新建")
        assertTrue(ui.waitFor("使用中", 10000))
        ui.tapRight("使用中")
        ui.tap("分享")
        ui.idle(3000, real = true)
        val scriptId = scripts.scriptListFlow.value.first { it.name == "分享甲" }.id
        val where = java.net.URLEncoder.encode(JSONObject().put("scriptId", scriptId).toString(), "UTF-8")
        val share = LocalServer.master("GET", "classes/ShareScript?where=$where").getJSONArray("results").getJSONObject(0)
        val shareId = share.getString("objectId")
        // The shared content keeps each component's split flag
        assertTrue(share.getString("content"), JSONObject(share.getString("content")).getJSONObject("mainComponent").has("isSplit"))
        val folderA = scripts.currentFolderFlow.value!!.id
        runBlocking { users.logOut() }
        signIn()
        // The second account's folders load (its default folder is made); the user picks it (as the drawer's 文件管理 does).
        val folders = graph.folderRepository.get() as app.publish2.FolderRepository
        repeat(100) { if (folders.folders.value.none { it.id != folderA }) ui.idle(100, real = true) }
        (graph.localSettingsStore.get() as app.publish2.LocalSettingsStore).setFolderId(folders.folders.value.first().id)
        ui.idle(1000, real = true)
        assertTrue(scripts.currentFolderFlow.value!!.id != folderA)

        // The user copies the link elsewhere and comes back.
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        activity.pause().windowFocusChanged(false)
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "zalnebex://main/script?id=$shareId"))
        activity.resume(); ui.idle(); activity.windowFocusChanged(true)
        assertTrue("dialog: ${ui.texts()}", ui.waitFor("导入脚本", 10000))
        assertTrue(ui.waitFor("分享甲", 10000))
        ui.type("脚本名称", "导入甲")
        ui.tap("тЙци▓при") // the import button (its label is kept as the first commit has it)
        repeat(100) { if (scripts.scriptListFlow.value.none { it.name == "导入甲" }) ui.idle(100, real = true) }

        val user = JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", users.userFlow.value!!.id)
        val mine = java.net.URLEncoder.encode(JSONObject().put("user", user).toString(), "UTF-8")
        val rows = LocalServer.master("GET", "classes/Script?include=mainComponent&where=$mine").getJSONArray("results")
        assertEquals(1, rows.length())
        assertEquals("导入甲", rows.getJSONObject(0).getJSONObject("mainComponent").getString("name"))
        activity.pause().stop()
    }
}

/*
 * Checks the script and folder rules without an activity. Repositories and dialog objects come
 * from the DI graph and talk to the local server, and each failure is read as the content of the
 * last 错误提示 dialog. All steps run in one runBlocking after sign-in and build on each other: the
 * script moved to 乙夹 still counts toward the ten-script limit checked last.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.ui.widgets.EditFolderDialog
import app.ui.widgets.EditScriptDialog
import com.evdanix.app.zalnebex.data.model.Folder
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.random.Random

/**
 * The rules the folder and script jobs rest on, through the repositories and dialogs of the DI graph against the local
 * server: an empty folder name and a repeated script name get the code's messages, a move keeps the script once (in the
 * target folder), and a user without VIP gets no 11th script.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ScriptRulesTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun namesMovesAndTheScriptLimit() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        val folders = graph.folderRepository.get() as FolderRepository
        val dialogs = graph.dialogController.get() as DialogController
        val settings = graph.localSettingsStore.get() as LocalSettingsStore
        val phone = "133" + (10000000 + Random.nextInt(89999999))
        // No activity is built. Only idle is used, and any call that needs the activity would
        // throw.
        val ui = UiDriver { error("no activity") }
        fun message() = dialogs.dialogState.lastOrNull { it.title == "错误提示" }?.content
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
            assertTrue(folders.loadFolders().isSuccess)
            // Waits at most 100 rounds of 100 ms for the current folder, since the scripts are
            // created in it.
            repeat(100) { if (scripts.currentFolderFlow.value == null) ui.idle(100) }
            val home = scripts.currentFolderFlow.value!!.id

            // The dialog is given null and loaded at once, so its name is empty and it reports
            // 分类名称不能为空.
            EditFolderDialog(dialogs, null, scripts, folders).onLoad()
            assertEquals("分类名称不能为空", message())

            assertTrue(scripts.createScriptWithComponent(home, "甲", "", "ic_click").isSuccess)
            // The dialog is given the name 甲, which the script just created already holds, so
            // saving reports the duplicate.
            EditScriptDialog(dialogs, null, scripts, folders, settings, "甲").saveScript()
            assertEquals("脚本名称重复，请修改", message())

            val other = folders.createFolder("乙夹", "").data as Folder
            val moved = scripts.scriptListFlow.value.first { it.name == "甲" }
            assertTrue(scripts.moveScriptToFolder(moved.id, other.id).isSuccess)
            // The moved script leaves the current folder's list, and on the server the user's
            // single row points to the target folder.
            assertNull(scripts.scriptListFlow.value.find { it.id == moved.id })
            val user = JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", users.userFlow.value!!.id)
            val where = java.net.URLEncoder.encode(JSONObject().put("user", user).toString(), "UTF-8")
            val rows = LocalServer.master("GET", "classes/Script?where=$where").getJSONArray("results")
            assertEquals(1, rows.length())
            assertEquals(other.id, rows.getJSONObject(0).getJSONObject("folder").getString("objectId"))

            // Without VIP (the billing stand-in answers unpaid): ten scripts in all, then the limit's message.
            for (i in 1..9) assertTrue(scripts.createScriptWithComponent(home, "脚本$i", "", "ic_click").isSuccess)
            // 甲 plus 脚本1 to 脚本9 make ten scripts, so 脚本10 would be the eleventh and fails with
            // code -1001. The home folder still counts nine, because 甲 sits in 乙夹.
            val eleventh = scripts.createScriptWithComponent(home, "脚本10", "", "ic_click")
            assertTrue(!eleventh.success)
            assertEquals(-1001, eleventh.code)
            assertEquals(9, scripts.countScriptsInFolder(home).data)
        }
    }
}

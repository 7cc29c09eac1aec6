/*
 * Runs the app's repositories against the local Parse Server through the app's own DI graph. Each
 * test calls setUp first, which grants network permissions, takes MainApplication's component as
 * LocalScrollState and returns the account repository; the other repositories are read from the
 * graph's providers through repo. signIn registers a fresh phone with the SMS code LocalServer
 * reads back. The tests check that a folder and its script come back from the server, that a wrong
 * code is refused, and that a repeated like counts once; tearDown destroys Parse after each.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.PublishRepository
import app.publish2.ScriptRepository
import com.evdanix.app.zalnebex.data.parse.ParsePublishInfo
import com.evdanix.app.zalnebex.data.parse.asModel
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/**
 * The app's repositories against the local Parse Server, as the program makes them: MainApplication sets Parse up
 * and its DI graph (app/di/LocalScrollState, SwitchingProvider) creates each repository.
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    /**
     * Set by setUp; reading it before setUp throws.
     */
    private lateinit var graph: LocalScrollState

    /**
     * The cast is unchecked, so a wrong T only fails where the result is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> repo(provider: dagger.internal.Provider<*>) = provider.get() as T

    private fun setUp(): AccountRepository {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        graph = (app as MainApplication).generatedComponent() as LocalScrollState
        return repo(graph.accountRepository)
    }

    /**
     * A Parse REST pointer, used in the raw master-key queries and writes below.
     */
    private fun pointer(cls: String, id: String) =
        JSONObject().put("__type", "Pointer").put("className", cls).put("objectId", id)

    /**
     * 10000000 + [0, 89999999) keeps the suffix at eight digits, so every number has eleven;
     * random, so each test most likely gets a new account.
     */
    private fun newPhone() = "139" + (10000000 + Random.nextInt(89999999))

    private suspend fun signIn(users: AccountRepository): String {
        val phone = newPhone()
        assertTrue(users.sendVerifyCode(phone).isSuccess)
        val login = users.logInWithTelephone(phone, LocalServer.smsCode(phone))
        assertTrue("sign-in: ${login.message}", login.isSuccess)
        return phone
    }

    @Test
    fun phoneSignInThenFolderAndScriptComeBackFromTheServer() = runBlocking {
        val users = setUp()
        signIn(users)
        assertNotNull(users.userFlow.value)

        val folders = repo<FolderRepository>(graph.folderRepository)
        val created = folders.createFolder("测试分类", "📁")
        assertTrue(created.isSuccess)
        val folderId = created.data!!.id
        val scripts = repo<ScriptRepository>(graph.scriptRepository)
        assertTrue(scripts.createScriptWithComponent(folderId, "测试脚本", "说明", "ic_click").isSuccess)
        // Forget the local datastore: the folder and its script must come back from the server.
        ParseObject.unpinAll()
        // The local datastore was just cleared, so these folders can only have come from the
        // server.
        assertTrue(folders.loadFolders().isSuccess)
        val names = folders.folders.value.map { it.name }
        assertTrue("folders: $names", "测试分类" in names)
        repo<LocalSettingsStore>(graph.localSettingsStore).setFolderId(folderId)
        val end = System.currentTimeMillis() + 10000
        // setFolderId reaches currentFolderFlow asynchronously and the script load reads that
        // folder, so this polls every 50 ms for up to 10 s.
        while (scripts.currentFolderFlow.value?.id != folderId && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(scripts.loadScriptsInCurrentFolder().isSuccess)
        val loaded = scripts.scriptListFlow.value.map { it.mainComponent.name }
        assertEquals(listOf("测试脚本"), loaded)
    }

    @Test
    fun wrongCodeIsRefused() = runBlocking {
        val users = setUp()
        val phone = newPhone()
        assertTrue(users.sendVerifyCode(phone).isSuccess)
        val code = LocalServer.smsCode(phone)
        // One more than the real code, wrapped and padded to six digits: 999999 gives "000000",
        // 123 gives "000124"; never equal to the code.
        val wrong = ((code.toInt() + 1) % 1000000).toString().padStart(6, '0')
        assertFalse(users.logInWithTelephone(phone, wrong).isSuccess)
        // Either no user is set or it is not this phone.
        assertTrue(users.userFlow.value?.telephone != phone)
    }

    @Test
    fun likeChangesTheStoredCountOnce() = runBlocking {
        val users = setUp()
        signIn(users)
        val uid = users.userFlow.value!!.id
        val where = JSONObject().put("user", pointer("_User", uid)).toString()
        // The signed-in user's UserInfo row, found by its user pointer with the master key.
        val infoId = LocalServer.master("GET", "classes/UserInfo?where=" + java.net.URLEncoder.encode(where, "UTF-8"))
            .getJSONArray("results").getJSONObject(0).getString("objectId")
        // A publish starting at 0 likes, authored by that UserInfo.
        val id = LocalServer.master("POST", "classes/PublishInfo", JSONObject().put("title", "点赞测试")
            .put("type", "script").put("author", pointer("UserInfo", infoId)).put("likes", 0)).getString("objectId")
        val publishes = repo<PublishRepository>(graph.publishRepository)
        // Loaded with its author included, so asModel has the author to convert.
        val publish = ParseQuery(ParsePublishInfo::class.java).include("author").get(id).asModel(null)

        assertTrue(publishes.likePublish(publish).isSuccess)
        // A second like must leave the stored count at 1, as the next line checks.
        assertTrue(publishes.likePublish(publish).isSuccess)
        assertEquals(1, LocalServer.master("GET", "classes/PublishInfo/$id").getInt("likes"))
        // Disliking brings the stored count back to 0.
        assertTrue(publishes.dislikePublish(publish).isSuccess)
        assertEquals(0, LocalServer.master("GET", "classes/PublishInfo/$id").getInt("likes"))
    }
}

package com.evdanix.app.zalnebex

import android.Manifest
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.util.ImageSource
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
 * The market as a reader uses it: a script an author published shows on the market tab's 最新 list, its detail opens,
 * and the reader likes it, favourites it, comments on it and follows its author (each stored on the server once).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MarketTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun aReaderFindsAPublishedScriptAndLikesFavouritesCommentsAndFollows() {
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
        val title = "市场脚本" + Random.nextInt(10000)
        val author = Market.userInfoOf(Market.account())
        val publishId = Market.publish(author, title, price = 0)
        val reader = Market.userInfoOf(signIn())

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
        assertTrue("detail: ${ui.texts()}", ui.waitFor("使用说明") && ui.waitFor("立即试用"))

        // The bottom bar: like, favourite, comments (icons with their counts under them).
        ui.tapAt(53f, 1694f)
        ui.idle(2000, real = true)
        ui.tapAt(130f, 1694f)
        ui.idle(2000, real = true)
        val info = LocalServer.master("GET", "classes/PublishInfo/$publishId")
        assertEquals(1, info.optInt("likes"))
        assertEquals(1, info.optInt("favorites"))

        ui.tapAt(205f, 1694f)
        ui.idle(1000)
        ui.type(null, "很好用的脚本")
        ui.tapAt(750f, 1711f)
        assertTrue("comments: ${ui.texts()}", ui.waitFor("很好用的脚本", 10000))
        // The typed text shows in the field at once, so the server is asked until the save has reached it.
        val commentsOf = { LocalServer.master("GET", "classes/PublishComment?where=" +
            Market.enc(JSONObject().put("publish", Market.pointer("PublishInfo", publishId)))).getJSONArray("results") }
        var comments = commentsOf()
        val saved = System.currentTimeMillis() + 10000
        while (comments.length() == 0 && System.currentTimeMillis() < saved) { ui.idle(200, real = true); comments = commentsOf() }
        assertEquals(1, comments.length())
        assertEquals(reader, comments.getJSONObject(0).getJSONObject("user").getString("objectId"))
        ui.back()

        ui.tap("关注")
        ui.idle(2000, real = true)
        assertTrue("follow button: ${ui.texts()}", ui.waitFor("已关注", 5000))
        val follows = LocalServer.master("GET", "classes/Follow?where=" +
            Market.enc(JSONObject().put("user1", Market.pointer("UserInfo", reader)))).getJSONArray("results")
        assertEquals(1, follows.length())
        assertEquals(author, follows.getJSONObject(0).getJSONObject("user2").getString("objectId"))
        assertTrue(follows.getJSONObject(0).getBoolean("follow"))
        activity.pause().stop()
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // pictures decoded and drawn
    fun aPublishedScriptsScreenshotIsDrawnOnItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Device().online()
        val users = ((app as MainApplication).generatedComponent() as LocalScrollState).accountRepository.get() as AccountRepository
        val phone = "135" + (10000000 + Random.nextInt(89999999))
        runBlocking { users.sendVerifyCode(phone); assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess) }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        assertTrue(ui.waitFor("同意"))
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        // The author's screenshot goes up as the publish form uploads it (the COS bucket the image CDN serves).
        val author = Market.account()
        val red = android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.RED) }
        assertTrue(upload.ImageUploader.upload("$author/shot.jpg", red, ImageSource.high).success)
        val title = "截图脚本" + Random.nextInt(10000)
        Market.publish(Market.userInfoOf(author), title, price = 0, images = listOf("$author/shot.jpg"))
        ui.tap("市场")
        assertTrue(ui.waitFor("最新"))
        ui.tap("最新")
        assertTrue("latest: ${ui.texts()}", ui.waitFor(title, 20000))
        // The card draws the picture in its band below the title, the publisher and the description.
        ui.idle(2000, real = true)
        val top = ui.centerOf(title).second.toInt()
        val card = android.graphics.BitmapFactory.decodeFile(ui.shot(java.io.File(app.cacheDir, "card.png")).path)
        assertTrue("card picture", (top until top + 500 step 4).any { y -> (0 until card.width step 4).any { x ->
            card.getPixel(x, y).let { android.graphics.Color.red(it) > 200 && android.graphics.Color.green(it) < 60 } } })
        ui.tap(title)
        assertTrue("detail: ${ui.texts()}", ui.waitFor("1/1"))
        ui.idle(2000, real = true)
        val pixel = android.graphics.BitmapFactory.decodeFile(ui.shot(java.io.File(app.cacheDir, "detail.png")).path).getPixel(400, 350)
        assertTrue("picture area: " + Integer.toHexString(pixel), android.graphics.Color.red(pixel) > 200 && android.graphics.Color.green(pixel) < 60)
        activity.pause().stop()
    }
}

/** Market data put on the server as the publish path and the review leave it (master key). */
object Market {
    fun enc(json: JSONObject): String = java.net.URLEncoder.encode(json.toString(), "UTF-8")
    fun pointer(cls: String, id: String): JSONObject = JSONObject().put("__type", "Pointer").put("className", cls).put("objectId", id)

    /** Another person's account, signed up over REST and never in the app under test (one user a run): its user id. */
    fun account(): String = LocalServer.master("POST", "users", JSONObject().put("username", "u" + Random.nextLong(1L shl 40))
        .put("password", "pw" + Random.nextInt())).getString("objectId")

    /** The UserInfo row of the user [userId] (made by the server at sign-in). */
    fun userInfoOf(userId: String): String {
        repeat(50) {
            val rows = LocalServer.master("GET", "classes/UserInfo?where=" + enc(JSONObject().put("user", pointer("_User", userId))))
                .getJSONArray("results")
            if (rows.length() > 0) return rows.getJSONObject(0).getString("objectId")
            Thread.sleep(200)
        }
        error("no UserInfo for $userId")
    }

    /** A listed script of [author] (a UserInfo id), priced [price] fen for [period] (0: bought at once, no pay dialog), with the screenshots [images]; returns the PublishInfo id. */
    fun publish(author: String, title: String, price: Int, period: Int = 0, images: List<String> = emptyList()): String {
        val acl = JSONObject().put("*", JSONObject().put("read", true))
        val id = LocalServer.master("POST", "classes/PublishInfo", JSONObject().put("title", title).put("type", "script")
            .put("author", pointer("UserInfo", author)).put("likes", 0).put("favorites", 0).put("comments", 0)
            .put("users", 0).put("hot", 0).put("ACL", acl)).getString("objectId")
        val detail = LocalServer.master("POST", "classes/PublishDetail", JSONObject().put("publish", pointer("PublishInfo", id))
            .put("version", 1).put("state", 1).put("title", title).put("description", "每天签到").put("instruction", "运行即可")
            .put("designResolution", "1080x2400").put("originId", "").put("content", "").put("price", price).put("period", period)
            .put("images", org.json.JSONArray(images))
            .put("ACL", acl)).getString("objectId")
        LocalServer.master("PUT", "classes/PublishInfo/$id", JSONObject().put("detail", pointer("PublishDetail", detail)))
        return id
    }
}

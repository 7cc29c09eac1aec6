/*
 * Edits a new user's profile and checks that it survives a new start. After a phone sign-in
 * through AccountTest, the pencil opens 个人信息, where two dialogs set the nickname and the
 * introduction. The avatar comes back from a driven image picker as a red picture file. The
 * UserInfo row is then read from the server with the master key, and a second MainActivity must
 * show the nickname and introduction on the Mine card.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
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

/**
 * The profile (个人信息, the pencil on the Mine card): nickname, introduction and an avatar from the image picker,
 * saved on the server and shown on the Mine card after a new start.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as the start command's
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ProfileTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun nicknameIntroductionAndAvatar() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { first.get() }
        ui.idle(1000)
        ui.tap("同意")
        // 134 plus 10000000..99999998 gives an 11-digit number; the same value is the username
        // looked up below.
        val phone = "134" + (10000000 + kotlin.random.Random.nextInt(89999999))
        AccountTest.phoneSignIn(ui, phone)
        ui.tap("我的")
        assertTrue(ui.waitFor("匿名用户"))
        ui.tapAt(382f, 227f) // the pencil after the name
        assertTrue("profile: ${ui.texts()}", ui.waitFor("个人信息"))

        ui.tapRight("昵称")
        ui.type("请输入昵称", "小明")
        ui.tap("确 定")
        ui.tapRight("我的签名")
        ui.type("请输入简介", "每天签到")
        ui.tap("确 定")
        // Real time passes so both saves can reach the server before the avatar step.
        ui.idle(2000, real = true)

        ui.tapRight("头像")
        ui.tap("从相册选择")
        // The intent the app sent to open the picker; it is kept so the picker's result can be
        // returned against it.
        val asked = shadowOf(app).nextStartedActivity
        val picture = File(app.cacheDir, "gallery.png").apply {
            outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The gallery's part: the picker stand-in asks it and gets the picture.
        val picker = Robolectric.buildActivity(com.github.dhaval2404.imagepicker.ImagePickerActivity::class.java, asked).setup().get()
        // Answers the picker's own request with RESULT_OK and the picture file's Uri, as a gallery
        // would.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(Uri.fromFile(picture)))
        // Hands the picker's result code and intent back to MainActivity as the answer to the
        // request taken above.
        shadowOf(first.get()).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The upload and save take real time before 头像已更新 is toasted.
        ui.idle(3000, real = true)
        assertTrue("toasts", "头像已更新" in ui.toasts())

        // Phone sign-in leaves the phone number as the username, so the user is found by it.
        val user = LocalServer.master("GET", "users?where=" + java.net.URLEncoder.encode(JSONObject().put("username", phone).toString(), "UTF-8"))
            .getJSONArray("results").getJSONObject(0).getString("objectId")
        val info = LocalServer.master("GET", "classes/UserInfo?where=" + java.net.URLEncoder.encode(JSONObject().put("user",
            JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", user)).toString(), "UTF-8"))
            .getJSONArray("results").getJSONObject(0)
        assertEquals("小明", info.getString("nickName"))
        assertEquals("每天签到", info.getString("description"))
        // Only a non-empty URL is checked here, not the picture itself.
        assertTrue("avatar: $info", info.getJSONObject("avatar").getString("url").isNotEmpty())
        first.pause().stop().destroy()

        // This start taps no 同意; it waits for 首页 directly.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        val next = UiDriver { second.get() }
        assertTrue(next.waitFor("首页"))
        next.tap("我的")
        assertTrue("mine: ${next.texts()}", next.waitFor("小明") && next.waitFor("每天签到"))
        second.pause().stop().destroy()
    }
}

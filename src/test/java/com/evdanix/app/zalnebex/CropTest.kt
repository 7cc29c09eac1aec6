package com.evdanix.app.zalnebex

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import com.parse.ParseUser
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random

/**
 * The image node's picker (选择图片) → 点击截图: the screenshot window (mode 6) over the captured screen, its ✓ crops the
 * selection out of RecordService's frame, uploads it (the Tencent COS stand-in) and the editor's 保存 stores it as
 * the component's image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CropTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun screenshotWindowCropsTheCapturedFrameIntoTheComponentsImage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val graph = (app as MainApplication).generatedComponent() as LocalScrollState
        val users = graph.accountRepository.get() as AccountRepository
        val scripts = graph.scriptRepository.get() as ScriptRepository
        val phone = "137" + (10000000 + Random.nextInt(89999999))
        runBlocking {
            users.sendVerifyCode(phone)
            assertTrue(users.logInWithTelephone(phone, LocalServer.smsCode(phone)).isSuccess)
        }
        // White, with a red square in the middle of the selection (80 dp square in the screen's middle: 331..491 px).
        val screen = Bitmap.createBitmap(822, 1782, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply { drawColor(Color.WHITE); drawRect(371f, 851f, 451f, 931f, Paint().apply { color = Color.RED }) }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        // A new script (a sequence with a click in it), the current one.
        ui.tap("脚本")
        ui.idle(1500)
        ui.tap("增加")
        ui.tap("新建")
        assertTrue(ui.waitFor("新脚本"))
        val device = Device()
        device.allowOverlay()
        device.enableService()
        device.showScreen(screen)
        ui.idle(1000)
        ui.tap("首页")
        ui.tap("选项设置")
        ui.tap("权限设置")
        ui.tap("录屏权限")
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { device.start(it) }
        device.grantCapture()
        ui.idle(500)
        generateSequence { shadowOf(app).nextStartedService }.forEach { device.start(it) }
        ui.idle(500)
        // The editor: an image node added, its wrench (no text: the node bar's lower button), its 图片 row's pen, the
        // value field's picker 选择图片, whose 点击截图 opens the window.
        ui.tap("编辑脚本")
        assertTrue(ui.texts().toString(), ui.waitFor("添加节点"))
        ui.tap("添加节点")
        ui.tap("颜色识别")
        ui.tap("添加节点")
        ui.tap("图片识别")
        ui.tap("完整编辑器")
        assertTrue(ui.texts().toString(), ui.waitFor("保存"))
        // The colour node's 颜色 (its wrench, the pen, the value's picker): 截图取色 shows the crop, a drag on it picks a pixel.
        ui.tap("颜色识别")
        ui.tapAt(764f, 433f)
        ui.tapRight("颜色: ")
        ui.touch("\"\"")
        ui.tap("截图取色")
        ui.tap("截图裁剪")
        assertTrue(ui.texts().toString(), ui.waitFor("屏幕坐标：(0, 0)"))
        ui.drag(411f, 831f, 380f, 800f, 300)
        // The pixel under the moved circle (in the red square: 371..451, 851..931 on the screen) and its screen position.
        val at = ui.texts().first { it.startsWith("屏幕坐标") }.let { t -> Regex("\\d+").findAll(t).map { it.value.toInt() }.toList() }
        assertTrue("$at ${ui.texts()}", "#FF0000" in ui.texts() && at[0] in 371..451 && at[1] in 851..931)
        ui.tap("确定")
        ui.tap("确定")
        assertTrue(ui.texts().toString(), "颜色: \"#FF0000\"" in ui.texts())
        ui.tap("确定")
        ui.tap("图片识别")
        ui.tapAt(764f, 570f)
        assertTrue(ui.texts().toString(), ui.waitFor("编辑节点"))
        ui.tapRight("图片: ")
        assertTrue(ui.texts().toString(), ui.waitFor("设置参数"))
        ui.touch("\"\"")
        assertTrue(ui.texts().toString(), ui.waitFor("选择图片"))
        ui.tap("截图")
        assertTrue(ui.waitFor("截图裁剪"))
        ui.tap("截图裁剪")
        val dir = File(app.filesDir, "script-images/" + ParseUser.getCurrentUser().objectId)
        val end = System.currentTimeMillis() + 20000
        while (dir.listFiles().isNullOrEmpty() && System.currentTimeMillis() < end) ui.idle(100, real = true)
        ui.idle(500)
        val file = dir.listFiles()!!.single()
        val crop = BitmapFactory.decodeFile(file.path)
        assertEquals(listOf(160, 160), listOf(crop.width, crop.height))
        assertTrue(Color.red(crop.getPixel(80, 80)) > 200 && Color.green(crop.getPixel(80, 80)) < 60)
        assertTrue(Color.green(crop.getPixel(10, 10)) > 200)
        // The crop comes back picked; the node takes it, and 保存 stores the component with it.
        ui.tap("确认选择")
        ui.tap("确定")
        ui.tap("确定")
        assertTrue(ui.texts().toString(), ui.texts().any { it.startsWith("图片: 共1张") })
        ui.tap("保存")
        val main = scripts.scriptListFlow.value.first { it.name == "新脚本" }.mainComponent.id
        val path = ParseUser.getCurrentUser().objectId + "/" + file.name
        var stored = JSONObject()
        val until = System.currentTimeMillis() + 20000
        while (stored.optJSONArray("images")?.length() != 1 && System.currentTimeMillis() < until) {
            ui.idle(200, real = true)
            stored = LocalServer.master("GET", "classes/Component/$main")
        }
        assertEquals(path, stored.getJSONArray("images").getString(0))
        assertTrue(stored.getString("node"), "\"image\",\"inputs\":{\"image\":\"\\\"$path\\\"\"" in stored.getString("node"))
        assertTrue(stored.getString("node"), "\"color\":\"\\\"#FF0000\\\"\"" in stored.getString("node"))
        activity.pause().stop()
    }
}

package com.evdanix.app.zalnebex

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.di.LocalScrollState
import app.publish2.AccountRepository
import app.publish2.ScriptRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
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
 * Screen capture granted from the settings' 录屏权限 row (RecordActivity, the system's consent, RecordService's virtual
 * display into its ImageReader), then a script of recognition nodes played from the controller on a picture the test
 * draws: each node finds what the picture holds and the click after it lands there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RecognitionTest {
    @After
    fun tearDown() = LocalServer.destroyParse()

    @Test
    fun recognitionNodesFindTextNumberImageAndColourOnTheCapturedScreen() {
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
        // The picture: a word, a number, a template (a two-colour block) and a colour patch at known places.
        val template = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply { drawColor(Color.rgb(30, 90, 200)); drawRect(0f, 0f, 30f, 30f, Paint().apply { color = Color.rgb(240, 180, 20) }) }
        }
        val screen = Bitmap.createBitmap(822, 1782, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).apply {
                drawColor(Color.WHITE)
                val paint = Paint().apply { color = Color.BLACK; textSize = 64f; isAntiAlias = true }
                drawText("开始游戏", 100f, 300f, paint)
                drawText("得分 4321", 100f, 600f, paint)
                drawBitmap(template, 500f, 1000f, null)
                drawRect(200f, 1400f, 260f, 1460f, Paint().apply { color = Color.rgb(0, 200, 0) })
            }
        }
        // The template is one of the script's images (on the device as the image cache keeps them).
        File(app.filesDir, "script-images").apply { mkdirs() }.resolve("tpl").outputStream().use { template.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val all = """"center":"(411,891)","size":"(822,1782)""""
        val tree = """{"type":"seq","children":[
            {"type":"text","inputs":{"text":"开始","precision":"50",$all},"outputs":{"center":"${'$'}p"}},
            {"type":"click","inputs":{"position":"${'$'}p","duration":"50"}},
            {"type":"number","inputs":{"min":"1000","max":"5000","precision":"30",$all},"outputs":{"number":"${'$'}n","center":"${'$'}p"}},
            {"type":"click","inputs":{"position":"${'$'}p","duration":"${'$'}n"}},
            {"type":"extract","inputs":{"center":"(300,580)","size":"(600,120)","precision":"50"},"outputs":{"text":"${'$'}t"}},
            {"type":"cdt","inputs":{"condition":"{contains(${'$'}t, \"4321\")}"},"children":[{"type":"click","inputs":{"position":"(700,100)","duration":"61"}}]},
            {"type":"colorArea","inputs":{"color":"#00C800","precision":"95",$all},"outputs":{"center":"${'$'}p"}},
            {"type":"click","inputs":{"position":"${'$'}p","duration":"50"}},
            {"type":"color","inputs":{"color":"#00C800","position":"(100,1430)","precision":"95"},"outputs":{"success":"${'$'}ok"}},
            {"type":"cdt","inputs":{"condition":"${'$'}ok"},"children":[{"type":"key","inputs":{"key":"1"}},{"type":"key","inputs":{"key":"2"}}]},
            {"type":"colorExtract","inputs":{"position":"(230,1430)"},"outputs":{"color":"${'$'}c"}},
            {"type":"cdt","inputs":{"condition":"{${'$'}c == \"#00C800\"}"},"children":[{"type":"click","inputs":{"position":"(700,300)","duration":"63"}}]},
            {"type":"image","inputs":{"image":"tpl","precision":"90",$all},"outputs":{"center":"${'$'}p"}},
            {"type":"click","inputs":{"position":"${'$'}p","duration":"50"}}]}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val ui = UiDriver { activity.get() }
        ui.tap("同意")
        assertTrue(ui.waitFor("首页"))
        runBlocking {
            while (scripts.currentFolderFlow.value == null) ui.idle(100)
            assertTrue(scripts.createScriptWithComponent(scripts.currentFolderFlow.value!!.id, "识别测试", "", "ic_click").isSuccess)
            val main = scripts.scriptListFlow.value.first { it.name == "识别测试" }.mainComponent.id
            LocalServer.master("PUT", "classes/Component/$main", JSONObject().put("node", tree)
                .put("variants", JSONArray().put("p:Vector2=(0,0)").put("n:Float=0").put("ok:Bool=false").put("t:Text=").put("c:Text=")))
            assertTrue(scripts.loadScriptsInCurrentFolder().isSuccess)
        }
        val device = Device()
        device.allowOverlay()
        val service = device.enableService()
        device.installVision()
        device.showScreen(screen)
        ui.idle(1000)
        // 选项设置 → 权限设置 → 录屏权限: RecordActivity asks for the capture, the user allows it, RecordService mirrors the screen.
        ui.tap("选项设置")
        ui.tap("权限设置")
        ui.tap("录屏权限")
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { device.start(it) }
        device.grantCapture()
        ui.idle(500)
        generateSequence { shadowOf(app).nextStartedService }.forEach { device.start(it) }
        ui.idle(500)
        assertTrue(com.evdanix.app.zalnebex.services.RecordService.instance != null)
        ui.tap("脚本列表")
        ui.tapRight("识别测试")
        ui.tap("关闭")
        ui.touch("启动暂停")
        val end = System.currentTimeMillis() + 150000
        while (shadowOf(service).gesturesDispatched.size < 6 && System.currentTimeMillis() < end) ui.idle(100, real = true)
        ui.idle(500, real = true)
        // Each click lands where its node found the word, the number (held as long as its value), the patch and the template;
        // the colour at (100,1430) is not green, so the cdt takes its second branch (home).
        val lines = device.dispatched()
        assertEquals(lines.toString(), listOf("global action 2"), lines.filter { it.startsWith("global") })
        val clicks = lines.filter { it.startsWith("gesture") }.map { Regex("\\((\\d+),(\\d+)\\) start 0 ms, (\\d+) ms").find(it)!!.groupValues.drop(1).map(String::toInt) }
        assertEquals(6, clicks.size)
        assertTrue("text at ${clicks[0]}", clicks[0][0] in 100..240 && clicks[0][1] in 240..310)
        assertTrue("number at ${clicks[1]}", clicks[1][0] in 240..400 && clicks[1][1] in 540..610 && clicks[1][2] == 4321)
        // The extracted text holds the number and the extracted colour is the patch's: each cdt takes its branch.
        assertEquals(listOf(700, 100, 61), clicks[2])
        assertTrue("patch at ${clicks[3]}", clicks[3][0] in 200..260 && clicks[3][1] in 1400..1460)
        assertEquals(listOf(700, 300, 63), clicks[4])
        assertEquals(listOf(530, 1030, 50), clicks[5])
        activity.pause().stop()
    }
}

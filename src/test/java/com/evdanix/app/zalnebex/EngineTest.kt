/*
 * Runs node trees through ScriptContext.execute on a Robolectric-built accessibility service and
 * checks what reaches the system: taps and other gestures from Device, started activities, thrown
 * errors and the paused flag. The small builders n, click, tap, seq and repeat assemble NodeConfig
 * trees, and component and script wrap a tree as the main component of a new context. run executes
 * the context synchronously, while start executes it on its own thread so the test can resume it.
 * Each test reads the gestures it caused through taps, so runs inside one test do not see each
 * other's taps.
 */
package com.evdanix.app.zalnebex

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.os.Looper
import android.telephony.TelephonyManager
import app.expression.eval.VariantConfig
import app.node.NodeRegistry
import app.node.ScriptContext
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg
import com.evdanix.app.zalnebex.services.ClickerService
import engine.ScriptRuns
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.concurrent.thread

/**
 * The script runner's rules: node trees run through ScriptContext as the runner does, on the accessibility service
 * created and connected as Android does ([Device] completes the gestures it dispatches, as the system does).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EngineTest {
    private val device = Device()

    @Before
    fun setUp() {
        // The ringing-phone test drives call state, and Android guards call state with this
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Every test needs the connected service, because the nodes dispatch their gestures
        // through it.
        device.enableService()
    }

    @After
    fun tearDown() {
        // The node cache is global, so clearing it keeps the sub-script lookup of one test from
        // reaching the next.
        NodeRegistry.nodeCache = null
        LocalServer.destroyParse()
    }

    /**
     * Builds a node with its inputs in order, at most one output mapping (input name to variable),
     * and children only when kids is given.
     */
    private fun n(type: String, vararg inputs: Pair<String, String>, kids: List<NodeConfig>? = null, out: Pair<String, String>? = null) =
        NodeConfig(type, inputs = mutableMapOf(*inputs), outputs = listOfNotNull(out).toMap(LinkedHashMap()), children = kids?.toMutableList())
    private fun click(position: String, duration: String = "10") = n("click", "position" to position, "duration" to duration)
    private fun tap(x: Int) = click("($x,0)")
    private fun seq(vararg kids: NodeConfig) = n("seq", kids = kids.toList())
    /**
     * The arguments fill RepeatConfig in order: enabled, times, interval, until and once; times
     * "-1" repeats until the condition or a timeout ends it.
     */
    private fun NodeConfig.repeat(times: String, interval: String = "0", until: String = "false", once: String? = null) =
        apply { repeat = RepeatConfig(true, times, interval, until, once) }

    /** A component; [variants] as "key:Type=value" separated by spaces. */
    private fun component(name: String, node: NodeConfig, variants: String = "", exports: List<String> = emptyList(), outputs: List<String> = emptyList()) =
        Component(name, name, "", node.encode(), variants.split(' ').filter(String::isNotEmpty).map(VariantConfig::decode),
            exports.map(Export::decode), outputs, emptyList(), emptyList(), false, false)
    /**
     * Every variable the tree reads must be declared in variants, because it becomes the main
     * component's variable list.
     */
    private fun script(node: NodeConfig, variants: String = "", vararg components: Component) =
        ScriptContext(emptyList(), component("main", node, variants), components.toList())

    /** Runs [context] to its end; the positions tapped meanwhile, "(x,y)". */
    private fun run(context: ScriptContext): List<String> {
        // Blocks until the whole tree has run, so the taps read next are complete; a failing
        // node's exception propagates to the caller.
        runBlocking { context.execute() }
        return taps()
    }
    /**
     * Keeps the text between "stroke " and " start", so "gesture stroke (100,200) start 0 ms, 60
     * ms" gives "(100,200)". The loops below rely on each call returning only gestures dispatched
     * since the previous call.
     */
    private fun taps() = device.dispatched().map { it.substringAfter("stroke ").substringBefore(" start") }
    /** The taps' x positions, "(x,0)" as "x". */
    private fun xs(taps: List<String>) = taps.joinToString(" ") { it.drop(1).substringBefore(',') }
    /**
     * Runs the context off the test thread so it can block in a pause while the test calls resume.
     */
    private fun start(context: ScriptContext) = thread { runBlocking { context.execute() } }

    @Test
    fun branchesRunTheirChildren() {
        val tree = seq(
            seq(tap(1), tap(2)),
            n("par", kids = listOf(seq(n("delay", "duration" to "200"), tap(3)), tap(4))),
            n("cdt", "condition" to "true", kids = listOf(tap(5), tap(6))),
            n("cdt", "condition" to "{1>2}", kids = listOf(tap(7), tap(8))),
            n("loop", "list" to "9 10 11", "mode" to "1", kids = listOf(click("{(\$x,0)}")), out = "text" to "\$x"),
            seq(tap(12), n("interrupt"), tap(13)).repeat("2"))
        // Trace: the seq gives 1 2; the par's first branch waits 200 ms, so 4 comes before 3; a
        // true cdt runs its first child (5) and a false one its second (8); mode 1 walks the list
        // backwards (11 10 9); interrupt ends each of the two repeats before 13, giving 12 12.
        assertEquals("1 2 4 3 5 8 11 10 9 12 12", xs(run(script(tree, "x:Int=0"))))
    }

    @Test
    fun decoratorsRepeatWaitTimeOutAndDisable() {
        val tree = seq(
            tap(1).repeat("3"),
            seq(n("assign", "exp" to "{\$n+1}", out = "result" to "\$n"), click("{(\$n,0)}")).repeat("-1", until = "{\$n>=2}"),
            tap(3).repeat("5", until = "true", once = "true"),
            tap(4).repeat("5", until = "true"),
            tap(5).apply { disable = true },
            tap(6).repeat("-1", interval = "50").apply { timeout = TimeoutConfig(true, "300") },
            tap(7))
        val taps = xs(run(script(tree, "n:Int=0")))
        // Expected: 1 three times; the loop adds 1 to n and taps n until n>=2, giving 1 2; with
        // once, 3 runs a single time despite an until that is already true; 4 never runs; the
        // disabled 5 is skipped; 6 repeats every 50 ms until the 300 ms timeout cuts it off, so
        // its count varies; then 7.
        assertTrue(taps, Regex("1 1 1 1 2 3( 6){2,8} 7").matches(taps))

        val start = System.currentTimeMillis()
        run(script(seq(tap(1).apply { delay = DelayConfig(true, "150", "150") }, tap(2).repeat("2", interval = "200"))))
        val took = System.currentTimeMillis() - start
        // The two 150 ms delay values and the single 200 ms interval between the two repeats add
        // up to the 500 ms lower bound.
        assertTrue("took $took ms", took in 500..3000)
    }

    @Test
    fun ringingPhonePausesTheRunAndIdleResumesIt() {
        // The default new script (a click every 500 ms, forever), played as the controller does.
        val service = device.service!!
        val main = component("main", NodeConfig.decode(NodeRegistry.defaultSequence)!!)
        ScriptRuns.start(service, Script("s", "f", 0, emptyList(), main, emptyList(), null, null, true, true, false))
        val seen = mutableListOf<String>()
        fun awaitTaps(count: Int, ms: Long = 5000) {
            val end = System.currentTimeMillis() + ms
            while (seen.size < count && System.currentTimeMillis() < end) { idle(); seen += taps(); Thread.sleep(10) }
        }
        awaitTaps(2)
        device.callState(TelephonyManager.CALL_STATE_RINGING)
        // Taps already in flight when the call starts ringing may still land, so the paused count
        // is read only after this wait.
        awaitTaps(Int.MAX_VALUE, 300)
        val paused = seen.size
        assertTrue(service.statusRepo.scriptFlow.value.isScriptPaused)
        // 1200 ms covers more than two periods of the 500 ms default, so a run still going would
        // have added taps.
        awaitTaps(Int.MAX_VALUE, 1200)
        assertEquals(paused, seen.size)
        device.callState(TelephonyManager.CALL_STATE_IDLE)
        awaitTaps(paused + 1)
        // Every tap, before and after the pause, hits the default sequence's one position.
        assertEquals(listOf("(500,500)"), seen.distinct())
        assertTrue(seen.size > paused)
        service.statusRepo.setScriptRunning(false)
        val end = System.currentTimeMillis() + 5000
        // The run ends asynchronously, so the main looper is idled until ScriptRuns clears its
        // current run.
        while (ScriptRuns.current != null && System.currentTimeMillis() < end) idle()
        assertEquals(null, ScriptRuns.current)
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun serviceGoneBeforeItConnectedStopsCleanly() {
        // One instance connects and goes; the system's next one goes before it connects, with no receiver of its own.
        val connected = Robolectric.buildService(ClickerService::class.java).create()
        // onServiceConnected is protected in AccessibilityService, so reflection calls it as the
        // system would.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(connected.get())
        connected.destroy()
        Robolectric.buildService(ClickerService::class.java).create().destroy()
    }

    @Test
    fun failingNodeStopsTheRunWithItsError() {
        val missing = assertThrows(IllegalStateException::class.java) { run(script(seq(tap(1), click("\$nope"), tap(2)))) }
        assertEquals("变量[\$nope]为空或不存在", missing.message)
        // The run stops at the failing node, so tap 2 is never dispatched.
        assertEquals(listOf("(1,0)"), taps())
        val bad = assertThrows(IllegalStateException::class.java) { run(script(click("{(1,}"))) }
        assertEquals("表达式错误，无法识别[(1,]", bad.message)
    }

    @Test
    fun variablesPassThroughComponentsAndSubScripts() {
        // "double" gets $a through its export v and gives back r into $b; "other" reads its argument #p, then stops
        // itself (script control 停止 of the current script) and the caller goes on.
        val double = component("double", n("assign", "exp" to "{\$v*2}", out = "result" to "\$r"), "v:Int=0 r:Int=0", listOf("v"), listOf("r"))
        val arg = ScriptArg("p", ParamType.Vector2, SelectType.None, emptyList(), "(0,0)", "(21,0)")
        val other = ScriptContext(listOf(arg), component("other", seq(click("\$#p"), n("script", "type" to "2", "main" to "false"), tap(22))), emptyList())
        // Resolves only "other" to its context and returns null for any other name, so the "sub"
        // node can find its sub-script.
        NodeRegistry.nodeCache = NodeRegistry.ScriptCache { name -> other.takeIf { name == "other" } }
        val tree = seq(n("com", "name" to "double", "v" to "\$a", out = "r" to "\$b"), click("{(\$b,0)}"), n("sub", "name" to "other"), tap(23))
        // Trace: a=7 goes in as v, and r=14 comes back into b, so the click lands at (14,0); other
        // taps its argument's value (21,0) and stops itself before 22; the caller then taps 23.
        assertEquals(listOf("(14,0)", "(21,0)", "(23,0)"), run(script(tree, "a:Int=7 b:Int=0", double)))
    }

    @Test
    fun clickSlideAndKeyDispatchAtTheirPositions() {
        runBlocking {
            script(seq(click("(100,200)", "60"), n("slide", "start" to "(10,20)", "end" to "(300,400)", "duration" to "80"), n("key", "key" to "2"))).execute()
        }
        // A slide appears as one stroke from start to end, and a key node as a global action
        // carrying the node's key value.
        assertEquals(listOf("gesture stroke (100,200) start 0 ms, 60 ms", "gesture stroke (10,20) -> (300,400) start 0 ms, 80 ms", "global action 2"),
            device.dispatched())
    }

    @Test
    fun appWebAndGestureNodesReachTheSystem() {
        runBlocking {
            script(seq(n("app", "package" to "连点器"), n("web", "url" to "https://example.com/a"),
                n("gesture", "gesture" to "0*100*10*20*30*40&50*150*60*70*80*90"))).execute()
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The most recent first: the web page, then the app found by its label.
        assertEquals("https://example.com/a", app.nextStartedActivity.dataString)
        // The label resolves to this app's own launcher activity.
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals(listOf("gesture stroke (10,20) -> (30,40) start 0 ms, 100 ms + stroke (60,70) -> (80,90) start 50 ms, 100 ms"),
            device.dispatched())
        // An app label with no match fails the run with the error that names the label.
        assertEquals("应用[不存在的应用]不存在", assertThrows(IllegalStateException::class.java) {
            runBlocking { script(n("app", "package" to "不存在的应用")).execute() }
        }.message)
    }

    @Test
    fun touchConflictFollowsTheSetting() {
        // The user touches the screen during the first click or slide; the system cancels it. Settings 点击冲突时: 重试,
        // 忽略, 停止不提示, 停止并提示, then 暂停.
        val settings = device.service!!.settingsRepo.settingsFlow
        for (first in listOf(tap(1), n("slide", "start" to "(1,0)", "end" to "(1,5)", "duration" to "10"))) {
            for ((type, expected) in listOf(-3 to "1 1 2", -4 to "1 2", -1 to "1", 0 to "1")) {
                settings.update { it.copy(clickConflictType = type) }
                // The next gesture the service dispatches is cancelled as if the user had touched
                // the screen.
                device.touches = 1
                // -3 retries the cancelled first gesture (1 1 2), -4 ignores the cancel and goes
                // on (1 2), and -1 and 0 stop the run after it (1).
                assertEquals("${first.type} setting $type", expected, xs(run(script(seq(first, tap(2))))))
            }
            settings.update { it.copy(clickConflictType = -2) }
            device.touches = 1
            val context = script(seq(first, tap(2)))
            val run = start(context)
            Thread.sleep(500)
            // With -2 the run holds after the cancelled first gesture until resume is called.
            assertEquals("1", xs(taps()))
            context.resume()
            run.join(3000)
            // After resume only 2 is tapped, so the cancelled first gesture is not repeated.
            assertEquals("2", xs(taps()))
        }
    }
}

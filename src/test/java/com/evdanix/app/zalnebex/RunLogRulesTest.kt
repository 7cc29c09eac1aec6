package com.evdanix.app.zalnebex

import app.di.LocalScrollState
import app.expression.eval.VariantConfig
import app.node.ScriptContext
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.publish2.UserSettingsHolder
import app.util.LogWriter
import cache.LogFileReader
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.data.model.Component
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsViewModel

/**
 * The run log's rules: the log level setting (日志等级 简略/普通/详细) decides which of a run's lines are written;
 * the log rotates between the app's two recent files once the current one holds 200000 bytes.
 */
@RunWith(RobolectricTestRunner::class)
class RunLogRulesTest {
    @After
    fun tearDown() {
        // The app's process starts once; the host starts the application again for each test in one JVM.
        LogWriter.logFiles.clear()
        LogWriter.logListener = null
        LocalServer.destroyParse()
    }

    private val graph get() = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as LocalScrollState

    private fun run(node: NodeConfig) = runBlocking {
        ScriptContext(emptyList(), Component("main", "main", "", node.encode(), listOf(VariantConfig.decode("s:Text=")),
            emptyList(), emptyList(), emptyList(), emptyList(), false, false), emptyList()).execute()
    }
    private fun assign(exp: String) = NodeConfig("assign", inputs = mutableMapOf("exp" to exp), outputs = linkedMapOf("result" to "\$s"))

    @Test
    fun theLogLevelSettingDecidesWhichLinesAreWritten() {
        val settings = SettingsViewModel(graph.userSettingsHolder.get() as UserSettingsHolder, graph.localSettingsStore.get() as LocalSettingsStore,
            graph.dialogController.get() as DialogController, graph.appStateHolder.get() as AppStateHolder)
        val written = (0..2).map { level ->
            settings.setLogLevel(level)
            val before = LogWriter.logFile.readLines().size
            run(assign("{\"a\"}"))
            LogWriter.logFile.readLines().drop(before).map { it.split("@#$").let { f -> "${f[2]} ${f[4]}" } }
        }
        assertEquals(listOf("0 计算赋值[\$s]=a"), written[0])
        assertEquals(listOf("1 开始执行节点", "0 计算赋值[\$s]=a"), written[1])
        assertEquals(listOf("1 开始执行节点", "2 参数：exp= {\"a\"}", "2 输出：result= \$s", "0 计算赋值[\$s]=a"), written[2])
    }

    @Test
    fun theLogRotatesBetweenTheRecentFiles() {
        val (first, second) = LogWriter.logFiles
        val viewer = LogFileReader()
        // About 1 KB a line: the 200000 bytes are reached within a run of 250 lines.
        val node = assign("{\"${"x".repeat(1000)}\"}").apply { repeat = RepeatConfig(true, "250", "0", "false", null) }
        run(node)
        assertEquals(second, LogWriter.logFile)
        assertTrue(first.length() >= 200000 && second.length() in 1 until 200000)
        // The viewer starts over with the new file's lines.
        assertEquals(second.readLines(), viewer.target.toList())
        run(node)
        // The older file is emptied and written again; no third file.
        assertEquals(first, LogWriter.logFile)
        assertTrue(second.length() >= 200000 && first.length() in 1 until 200000)
        assertEquals(listOf(first.name, second.name), first.parentFile!!.list()!!.sorted())
    }
}

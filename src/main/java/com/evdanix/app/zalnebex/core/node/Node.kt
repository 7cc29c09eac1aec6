/*
 * Runs one configured node as a suspendable unit: execute applies an optional pre-delay, an
 * optional timeout around a repeat loop that calls the subclass's onExecute, then an optional
 * post-delay. Pause, resume and cancel work through shared state (isRunning, pausedDeferred and
 * the list of active Delay objects), which the loops check between steps; they do not interrupt
 * code already running. Inputs are strings resolved on each call: "$name" reads a variable,
 * "{...}" evaluates an expression, and anything else is decoded as a literal of the requested
 * type. Outputs are written back only to "$" variables.
 */
package com.evdanix.app.zalnebex.core.node

import android.os.SystemClock
import app.syveria.LogLevel
import app.expr.parse.OperatorRegistry
import app.expression.eval.VariantRegistry
import app.node.ComponentNode
import app.node.NodeRegistry
import app.node.ScriptContext
import app.util.LogWriter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.fastJoinToString
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * 节点运行基类
 */
abstract class Node(val component: ComponentNode, val config: NodeConfig, val parent: Node?) {
    /** 节点定义 */
    val define: NodeDefine = NodeRegistry.findDefine(config.type)!!
    /** 是否运行中 */
    var isRunning = false
    /** 暂停状态 */
    var pausedDeferred: CompletableDeferred<Unit>? = null
    /** 延时 */
    private var delays = mutableListOf<Delay>()

    /** 执行节点 */
    abstract suspend fun onExecute()
    /** 节点取消 */
    open fun onCancel(){}
    /** 节点暂停 */
    open fun onPause(){}
    /** 节点恢复 */
    open fun onResume(){}

    /** 执行 */
    suspend fun execute() {
        // A disabled node returns before isRunning is set, so pause and cancel are no-ops for it.
        if (config.disable == true) return
        isRunning = true
        log(LogLevel.Normal) { "开始执行节点" }
        if (config.inputs.isNotEmpty()) log(LogLevel.Detailed) { "参数：${config.inputs.map { "${it.key}= ${it.value}" }.fastJoinToString(", ")}" }
        if (config.outputs.isNotEmpty()) log(LogLevel.Detailed) { "输出：${config.outputs.map { "${it.key}= ${it.value}" }.fastJoinToString(", ")}" }

        config.delay?.takeIf { it.enable }?.let { it.preDelay.long }?.takeIf { it > 0 }?.let {
            log(LogLevel.Normal) { "前置延迟：${it}毫秒" }
            Delay(it).await()
        }
        // If cancel ran during the pre-delay, isRunning is already false, so the body and the
        // post-delay are skipped.
        if (!isRunning) return

        // When there is no enabled, non-negative timeout, the elvis branch runs repeat directly,
        // with no watcher coroutine.
        config.timeout?.takeIf { it.enable }?.let { it.timeout.long }?.takeIf { it >= 0 }?.let {
            log(LogLevel.Normal) { "超时时长：${it}毫秒" }
            TimeOut(it).await { repeat() }
        } ?: repeat()
        if (!isRunning) return

        config.delay?.takeIf { it.enable }?.let { it.postDelay.long }?.takeIf { it >= 0 }?.let {
            log(LogLevel.Normal) { "后置延迟：${it}毫秒" }
            Delay(it).await()
        }
        // Every earlier return after isRunning was set happens with isRunning already false, so
        // the node ends not running on every normal path.
        isRunning = false
    }

    /** 重复执行 */
    private suspend fun repeat() {
        if (!isRunning) return

        // Without an enabled repeat config, onExecute runs exactly once, and the return inside run
        // leaves repeat.
        var repeat = config.repeat?.takeIf { it.enable } ?: run {
            onExecute()
            return
        }

        var count = repeat.times.int
        val interval = repeat.interval.long
        var runOnce = repeat.once?.bool ?: false

        log(LogLevel.Normal) {
            "重复执行：${count}次，间隔${interval}毫秒，当{${repeat.until}}时停止${if (runOnce) "，至少执行一次" else ""}"
        }

        // The until expression is re-evaluated on each pass. With times=3, once=false and until
        // "{false}", count goes 3→2→1→0 and onExecute runs three times. A negative count never
        // reaches 0 by decrementing, so the loop runs until until is true or the node is
        // cancelled. When once is true, the first pass runs even if count is 0 or until is already
        // true.
        while (isRunning && (runOnce || (count != 0 && !repeat.until.bool))) {
            onExecute()
            runOnce = false // 第一次后取消至少执行一次的设定
            count--

            if (isPaused) pausedDeferred?.await() // 暂停中

            // The interval is skipped after the last pass and when the stop condition already
            // holds, so the loop never ends with a trailing wait.
            if (interval > 0 && isRunning && count != 0 && !repeat.until.bool) Delay(interval).await()
        }
    }

    /** 超时处理 */
    inner class TimeOut(private val timeout: Long) {
        suspend fun await(block: suspend () -> Unit) {
            if (timeout < 0) return
            // coroutineScope returns only when both children finish. If the worker finishes first,
            // it cancels the watcher. If the timer expires first, the watcher cancels the node,
            // and the loop and any Delay stop at their next check of isRunning.
            coroutineScope {
                val job = launch {
                    Delay(timeout).await()
                    if (isActive) {
                        log(LogLevel.Simple, false) { "执行节点超时" }
                        // this@Node selects the node's cancel, not the coroutine's.
                        this@Node.cancel()
                    }
                }
                launch { // 执行并等待完成
                    block()
                    job.cancel()
                }
            }
        }
    }

    /** 延时 */
    inner class Delay(private val delayTime: Long) {
        // 开始计时时间
        private var startTime = 0L
        // 剩余延时
        private var remainTime = 0L

        /**
         * The Delay registers itself in delays so that Node.pause and resume can adjust its
         * remaining time. Example: a 1000 ms delay paused at 400 ms and resumed at 1500 ms. The
         * first slice ends at 1000 ms, waits on pausedDeferred, then sleeps the remaining 600 ms,
         * for 2100 ms in total.
         */
        suspend fun await() {
            if (delayTime <= 0) return

            delays.add(this)
            startTime = SystemClock.elapsedRealtime()
            remainTime = delayTime
            while (true) {
                // Cancellation is seen only between delay slices.
                if (!isRunning) {
                    delays.remove(this)
                    return
                }
                if (remainTime <= 0) {
                    delays.remove(this)
                    return
                }
                delay(remainTime)

                if (isPaused) { // 暂停中
                    pausedDeferred?.await()
                } else {
                    // A slice that ends while not paused means the whole delay is used up.
                    remainTime = 0
                }
            }
        }

        fun pause() {
            // This subtracts the time already waited since the last start from the remaining time.
            remainTime -= SystemClock.elapsedRealtime() - startTime
        }
        fun resume() {
            startTime = SystemClock.elapsedRealtime()
        }
    }

    /** -----------------------------------------------------------------------------
     * 以下功能用于节点/规则/树运行时使用
     * --------------------------------------------------------------------------- */
    /** 判断是否暂停中 */
    val isPaused: Boolean get() = pausedDeferred?.isCompleted == false

    /** 暂停 */
    fun pause() {
        // Only a running, unpaused node creates a new deferred, so repeated pause calls change
        // nothing.
        if (!isRunning || isPaused) return
        pausedDeferred = CompletableDeferred()
        delays.forEach { it.pause() }
        onPause()
    }
    /** 继续 */
    fun resume() {
        delays.forEach { it.resume() }
        // Completing the deferred releases code waiting in repeat or Delay.await; clearing it to
        // null makes isPaused false.
        pausedDeferred?.complete(Unit)
        pausedDeferred = null
        onResume()
    }
    /** 取消 */
    fun cancel() {
        if (!isRunning) return
        // Completing the pause deferred wakes any waiters, so they can see the cancelled state
        // instead of staying suspended.
        if (isPaused) pausedDeferred?.complete(Unit)
        isRunning = false
        onCancel()
    }
    /** 日志输出 */
    fun log(level: LogLevel, isSuccess: Boolean? = null, msg: ()->Any?) {
        val ordinal = level.ordinal
        // A null loggerLevel maps to -1, which no ordinal passes. The msg lambda runs only when
        // the line will be written.
        if (LogWriter.loggerEnabled && ordinal <= (LogWriter.loggerLevel?.ordinal ?: -1)) {
            // Newlines are replaced so that each message stays on one log line.
            val message = msg().toString().replace("\n", "↙")
            val name = config.name
            LogWriter.writeLine(ordinal, component.component.name, if (name.isNullOrEmpty()) "${define.showName}" else "${define.showName}(${name})", message, isSuccess)
        }
    }

    /** -----------------------------------------------------------------------------
     * 以下功能供脚本执行时使用
     * --------------------------------------------------------------------------- */
    /** 获取当前树上下文 */
    val tree: ScriptContext get() = component.scope
    /** 获取根树 */
    val mainTree: ScriptContext get() {
        var tree = this.tree
        // Follows parent links up to the context that has no parent.
        while (tree.parent != null) { tree = tree.parent!! }
        return tree
    }
    /** 获取变量环境 */
    val variants: VariantRegistry get() = component.componentVars
    /** 计算布尔表达式 */
    val String.bool: Boolean
        get() = resolveInputValue(this, Boolean::class)
    /** 计算数字（浮点） */
    val String.float: Float
        get() = resolveInputValue<Number>(this, Float::class).toFloat()

    /** 获取输入项 */
    fun getInput(key: String): String {
        // A missing key throws IllegalStateException through error.
        return config.inputs[key] ?: error("参数[$key]不存在")
    }
    fun getInputOrNull(key: String): String? {
        return config.inputs[key]
    }
    /**
     * Returns null for a missing key and also for any resolution failure, after printing the stack
     * trace.
     */
    fun <T> getInputValueOrNull(key: String, type: KClass<*>): T? {
        try {
            val expression = config.inputs[key] ?: return null
            return resolveInputValue(expression, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /** 执行器以函数形式计算输入：getText(getInput(key)) 等 */
    @JvmName("textOf") fun getText(input: String): String = input.text
    /**
     * The JvmName keeps these functions from clashing with the getters of the String.int-style
     * extension properties, which compile to the same JVM signatures.
     */
    @JvmName("intOf") fun getInt(input: String): Int = input.int
    @JvmName("longOf") fun getLong(input: String): Long = input.long
    @JvmName("floatOf") fun getFloat(input: String): Float = input.float
    @JvmName("boolOf") fun getBool(input: String): Boolean = input.bool
    @JvmName("vectorOf") fun getVector(input: String): IntOffset = input.vector
    /** 计算数字 */
    val String.int: Int
        get() = resolveInputValue<Number>(this, Int::class).toInt()
    /** 计算长整数 */
    val String.long: Long
        get() = resolveInputValue<Number>(this, Long::class).toLong()

    /** 获取触摸结果描述 */
    fun getResultText(result: Int): String {
        // Maps a touch result code to its message; only 1 means success.
        return when (result) {
            1 -> "成功"
            0 -> "失败：触摸冲突，已停止脚本"
            -1 -> "失败：触摸冲突，已停止脚本"
            -2 -> "失败：触摸冲突，已暂停脚本"
            -3 -> "失败：触摸冲突，已重试"
            else -> "失败：触摸冲突，已跳过该节点"
        }
    }
    /** 计算文本 */
    val String.text: String
        get() = resolveInputValue(this, String::class)
    /** 计算坐标 */
    val String.vector: IntOffset
        get() = resolveInputValue(this, IntOffset::class)
    /** 输出结果 */
    fun setOutput(key: String, value: Any) {
        // Outputs are ignored once the node has been cancelled or has finished.
        if (!isRunning) return

        val expression = config.outputs[key]
        if (expression.isNullOrEmpty()) return
        // A target such as "$count" is stored under the variable name "count", without the '$'.
        if (!expression.startsWith('$')) {
            error("输出结果[$key]为非法变量")
        } else {
            variants.set(expression.substring(1), value)
        }
    }
    /** 解析输入项获取实际数值 */
    private fun <T> resolveInputValue(input: String, type: KClass<*>): T {
        // Examples: "$x" reads variable x, "{a+1}" evaluates "a+1" as the requested type, and "42"
        // is decoded as a literal.
        when {
            input.startsWith('$') -> {
                val key = input.substring(1)
                // A variable that is missing or has a null value raises an error.
                val value = variants.find(key, true)?.value
                    ?: error("变量[$$key]为空或不存在")
                return type.cast(value)
            }
            input.startsWith('{') && input.endsWith('}') -> {
                val expression = input.substring(1, input.length - 1)
                return (OperatorRegistry.evaluateAs(variants, expression, type)
                    ?: error("表达式错误，无法将表达式[$input]计算为${type}类型")) as T
            }
            else -> {
                return (type.decodeValue<Any>(input)
                    ?: error("类型错误，无法将[$input]转换为${type}类型")) as T
            }
        }
    }

}

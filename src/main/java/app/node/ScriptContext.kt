/*
 * Holds one script run: the root component, built lazily from the main component, and the other
 * components, which findComponent wraps on demand. Flags drive the restart loop in execute. Pause,
 * resume and finish act on the root node and also notify the registered listeners.
 */
package app.node

import app.expression.eval.Variant
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.ScriptArg

/**
 * 脚本运行上下文（脚本树）：由脚本参数、主组件和本地组件构成
 */
class ScriptContext(
    val args: List<ScriptArg>,
    val mainComponent: Component,
    val components: List<Component>,
) {
    /** 运行状态监听 */
    interface Listener {
        fun onPause(context: ScriptContext) {}
        fun onResume(context: ScriptContext) {}
        fun onFinish(context: ScriptContext) {}
    }

    /** 脚本参数变量，键为 "#参数名"，覆盖组件内同名变量 */
    val overrides: Map<String, Variant> = args.associate { it.toVariantPair() }

    /** 调用本脚本的上层脚本（执行脚本节点），主脚本为 null */
    var parent: ScriptContext? = null

    /** 执行脚本节点把调用方的脚本树设为本脚本的上层 */
    var tree: ScriptContext?
        get() = parent
        set(value) { parent = value }

    val listeners = mutableListOf<Listener>()

    /** 主组件的运行上下文，其根节点即脚本的根节点 */
    val rootComponent: ComponentNode by lazy { ComponentNode(this, mainComponent) }

    /** 执行中的根节点由主组件持有 */
    val runner: ComponentNode get() = rootComponent

    /** 置位后当前这一轮执行被中止，execute 从头重新执行（脚本控制：重启） */
    var stopped = false

    /** 脚本已结束（脚本控制：停止，或被取消），不再重新执行 */
    var finished = false
        private set

    /**
     * 按名称查找组件，优先与调用方同为收藏（或同为本地）的组件；每次调用都得到新的运行上下文，
     * 变量互不影响
     */
    fun findComponent(name: String, isFav: Boolean): ComponentNode? {
        // An exact match on name and favourite flag wins. Otherwise any component with that name
        // is taken, for example a local one when a favourite was asked for.
        val component = components.firstOrNull { it.name == name && it.isFav == isFav }
            ?: components.firstOrNull { it.name == name }
            ?: return null
        return ComponentNode(this, component)
    }

    /** 执行脚本，直到执行完毕、停止或取消 */
    suspend fun execute() {
        // Only the top-level script registers itself, so nested calls leave the registry pointing
        // at the main script.
        if (parent == null) NodeRegistry.current = this
        stopped = false
        finished = false
        val node = runner.node ?: return
        // Each pass clears stopped first. A restart sets it during the pass, but finished ends the
        // loop even then.
        do {
            stopped = false
            node.execute()
        } while (stopped && !finished)
        rootComponent.resetVariants()
    }

    fun pause() {
        runner.node?.pause()
        listeners.forEach { it.onPause(this) }
    }

    fun resume() {
        listeners.forEach { it.onResume(this) }
        runner.node?.resume()
    }

    /** 停止脚本 */
    fun finish() {
        cancel()
        listeners.forEach { it.onFinish(this) }
    }

    /** 取消执行，不再重新开始 */
    fun cancel() {
        // finished is set before the node is cancelled, so the loop in execute cannot start
        // another pass.
        finished = true
        runner.node?.cancel()
    }
}

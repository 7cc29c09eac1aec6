package app.node

import app.expression.eval.Variant
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.ScriptArg

/**
 * 脚本运行上下文（脚本树）：由脚本参数、主组件和本地组件构成
 *
 * Only the part the data model and ComponentNode/Node use is here; the run control (execute,
 * pause, resume, finish, cancel, findComponent, listeners, runner) is still to be written.
 */
class ScriptContext(
    val args: List<ScriptArg>,
    val mainComponent: Component,
    val components: List<Component>,
) {
    /** 脚本参数变量，键为 "#参数名"，覆盖组件内同名变量 */
    val overrides: Map<String, Variant> = args.associate { it.toVariantPair() }

    /** 调用本脚本的上层脚本（执行脚本节点），主脚本为 null */
    var parent: ScriptContext? = null
}

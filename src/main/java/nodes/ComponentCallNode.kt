/*
 * Runs another component as a sub-call. It finds the target by the "name" input, copies inputs
 * into the target's exported variables, executes the target's node, then copies the target's
 * outputs back into this tree's variables. The target is cached and reused while the name stays
 * the same, and cancel, pause and resume are forwarded to its node. The target's variables are
 * reset after each run and on cancel.
 */
package nodes

import app.syveria.LogLevel
import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

class ComponentCallNode(c: ComponentNode, config: NodeConfig, p: Node?) : Node(c, config, p) {

    /**
     * Cached between executions and stays null until the first lookup succeeds; the state-change
     * overrides below do nothing while it is null.
     */
    var targetComponent: ComponentNode? = null

    override fun onCancel() {
        targetComponent?.node?.cancel()
        targetComponent?.resetVariants()
    }

    override fun onPause() {
        targetComponent?.node?.pause()
    }

    override fun onResume() {
        targetComponent?.node?.resume()
    }

    override suspend fun onExecute() {
        val componentName = getText(getInput("name"))
        if (targetComponent == null || targetComponent?.component?.name != componentName) {
            // 组件名称变了才需要重新查找
            targetComponent = tree.findComponent(
                componentName,
                component.component.isFav
            ) ?: error("没有找到名称为[$componentName]的组件")
        }
        val componentExports = targetComponent?.component?.exports
        // 设置参数
        componentExports?.forEach { export ->
            val exportVariant = targetComponent?.componentVars?.find(export.variant, false)
            if (exportVariant == null) {
                error("组件[${componentName}]未找到变量[${export.variant}]")
            } else {
                // Each exported variable reads the input of the same name, converted to that
                // variable's declared type; a null result aborts the whole call.
                val value =
                    getInputValueOrNull<Any>(export.variant, exportVariant.type!!.kClass)

                if (value == null) {
                    error("组件[${componentName}]的参数[${export.variant}]类型不匹配")
                } else {
                    // 设置值
                    targetComponent?.componentVars?.set(export.variant, value)
                }
            }
        }
        log(LogLevel.Simple, msg = { "[开始执行]$componentName" })
        // Kind 0 logs the parameters just written into the target's variables.
        log(
            LogLevel.Detailed,
            msg = ParamSummaryProvider(
                componentExports,
                this,
                0
            )
        )
        // 执行节点
        targetComponent?.node?.execute()

        // Results are copied back only if this node is still running after the target returns, so
        // a cancelled call assigns nothing.
        if (isRunning) {
            log(LogLevel.Simple, msg = { "[执行结束]$componentName" })

            // 赋值
            val exportNames = targetComponent?.component?.outputs
            val componentVariables = if (exportNames != null) mutableListOf<String>() else null
            exportNames?.forEach { name ->
                val exportVariant = targetComponent?.componentVars?.find(name, false)
                if (exportVariant == null) {
                    error("组件[${componentName}]未找到变量[${name}]")
                } else {
                    // Only outputs mapped to a "$"-prefixed name are assigned, so "$total" writes
                    // the variable "total"; other mappings are skipped and left out of the kind 1
                    // log.
                    val varName = (config.outputs[name] as String?)
                        ?.takeIf { it.startsWith('$') }
                        ?.substring(1)
                    if (varName != null) {
                        variants.set(varName, exportVariant.value!!)
                        componentVariables?.add(varName)
                    }
                }
            }
            // 打印赋值
            log(
                LogLevel.Detailed,
                msg = ParamSummaryProvider(
                    componentVariables,
                    this,
                    1
                )
            )
        }
        // Runs whether or not results were copied, so the next call starts from reset component
        // variables.
        targetComponent?.resetVariants()
    }
}

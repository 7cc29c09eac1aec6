/*
 * Evaluates the "exp" input and stores the result in the variable named by the "result" output. It
 * first checks that the variable exists and that the value converts to that variable's declared
 * type.
 */
package nodes

import app.syveria.LogLevel
import app.node.ComponentNode
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

class AssignExpressionNode(c: ComponentNode, config: NodeConfig, p: Node?) : Node(c, config, p) {
    override suspend fun onExecute() {
        val name = config.outputs["result"] as String?
            ?: throw IllegalStateException("计算赋值节点必须设置输出")
        // 移除前缀$
        val varName = name.substring(1)
        val type = variants.find(varName, false)?.type
        if (type != null) {
            // A null here means the expression could not be converted to the variable's type, and
            // the node fails.
            val result = getInputValueOrNull<Any>("exp", type.kClass)
            if (result == null) {
                throw IllegalStateException("计算表达式失败，语法错误或者类型不匹配")
            } else {
                log(LogLevel.Simple, msg = { "计算赋值[$${varName}]=$result" })
                setOutput("result", result)
            }
            return
        }
        throw IllegalStateException("没有找到变量[$${varName}]")
    }
}

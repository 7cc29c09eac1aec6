/*
 * Runs another script, looked up by name, as a step of the current tree, and forwards cancel,
 * pause and resume to that script. The found ScriptContext is cached in script, so later
 * executions reuse it even if the name input changes.
 */
package nodes

import app.syveria.LogLevel
import com.evdanix.app.zalnebex.core.NodeComponent
import app.node.NodeRegistry
import app.node.ScriptContext
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

class ScriptRunNode(component: NodeComponent, config: NodeConfig, node: Node?) : Node(component, config, node) {
    var script:ScriptContext?=null
        set(value) {
            field=value
        }

    override fun onCancel() {
        script?.cancel()
    }

    override suspend fun onExecute() {
        val name = getText(getInput("name"))

        // The lookup throws when the registry cache is null or holds no script with this name.
        if(script==null) {
            script = NodeRegistry.nodeCache?.findScript(name)
                ?: throw IllegalStateException("没有找到名称为[$name]的脚本")
        }


        // The child script is given this node's tree before execute, so it runs as part of the
        // same tree.
        script?.tree=tree
        log(LogLevel.Normal){"本任务在[${name}]开始执行"}
        script?.execute()

        if(!isRunning)return

        log(LogLevel.Normal){"本任务在[${name}]执行完毕"}

    }

    override fun onPause() {
        script?.pause()

    }

    override fun onResume() {
        // Resume notifies each listener and then resumes the runner's current node, if one exists.
        script?.apply {
            listeners.forEach { it.onResume(this) }
            runner.node?.resume()
        }
    }
}

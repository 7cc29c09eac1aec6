/*
 * Starts an installed app from either a package name or an app label. It first resolves a label to
 * a package name, then asks the package manager for that package's launch intent. It adds flags
 * according to the foreground mode and starts the intent through the service.
 */
package nodes

import android.content.Intent
import app.syveria.LogLevel
import app.util.GestureUtil
import app.util.LauncherAppRepository
import com.evdanix.app.zalnebex.core.NodeComponent
import com.evdanix.app.zalnebex.core.node.Node
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * 启动App
 */
class LaunchAppNode(
    component: NodeComponent, config: NodeConfig, parent: Node?
) : Node(component, config, parent) {
    override suspend fun onExecute() {
        val packageNameOrLabel = getText(getInput("package"))
        // The "mode" input is optional, and a missing input means foreground mode is off.
        val fg = getInputOrNull("mode")?.let { getBool(it) } ?: false
        log(LogLevel.Simple) {
            "启动应用[${packageNameOrLabel}]，前台模式：${if (fg) "开启" else "关闭"}"
        }
        // 输入本身是包名时直接使用，否则按应用名称查找
        val packageName = if (GestureUtil.qualifiedNamePattern.matches(packageNameOrLabel.lowercase())) {
            // Lowercasing is used only for the pattern check; the input is used with its original
            // case.
            packageNameOrLabel
        } else {
            // A label with no matching launcher app throws, naming the label.
            LauncherAppRepository.findByLabel(
                GestureUtil.requireService(), packageNameOrLabel
            )?.packageName ?: throw IllegalStateException("应用[${packageNameOrLabel}]不存在")
        }
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // that case throws here.
        val launchIntentForPackage =
            GestureUtil.requireService().packageManager.getLaunchIntentForPackage(packageName)
                ?: throw IllegalStateException("应用[包名:${packageName}]不存在")
        // Foreground mode adds CLEAR_TOP and CLEAR_TASK; the other mode adds only NEW_TASK.
        if (fg) {
            launchIntentForPackage.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        } else {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        GestureUtil.requireService().startActivity(launchIntentForPackage)
    }
}

/*
 * Runtime context for one component call. Its variable registry merges the component's declared
 * variants with the caller's overrides, and its root node is decoded and built once, when the
 * object is constructed.
 */
package app.node

import app.expression.eval.VariantRegistry
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.data.model.Component

/**
 * 组件运行上下文：持有组件模型、组件变量注册表以及由组件节点配置构建的根节点
 *
 * @param scope     外部脚本上下文
 * @param component 被调用的组件模型
 */
class ComponentNode(
    val scope: ScriptContext,
    val component: Component
) {


    /** 组件自身变量注册表（组件变量+覆盖值） */
    val componentVars = VariantRegistry(component.variants, scope.overrides)
    /**
     * Null when the stored config does not decode. The build receives this object as its owner;
     * componentVars is declared above, so it is already set by then.
     */
    val node = NodeConfig.decode(component.node)?.let { NodeRegistry.buildNode(this, it, logEntry = null) }

    /** 将所有变量重置为声明的初始值 */
    fun resetVariants() {
        // Only values are reset; the variant set itself is left unchanged.
        for (v in componentVars.variants.values) v.value = v.initialValue
    }
}

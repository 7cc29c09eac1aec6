/*
 * Wraps a NodeConfig in Compose state so that designer edits recompose the UI, and each setter
 * writes the config before the matching state. Children are built recursively from the config when
 * the node is constructed. The child operations keep config.children and the observable children
 * list at the same indices. The collect methods walk the tree parent-first, re-validating timing
 * settings, inputs with marker coordinates, and outputs against a VariantRegistry, then publish
 * the results to error maps. Component nodes resolve a Component from their "name" input and add
 * or drop its exported inputs and outputs. renameKey and renameVariable push renames down the
 * subtree.
 */
package app.editor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.expr.parse.ExpressionParser
import app.expr.text.replaceIdentifiers
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.decode
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine
import com.evdanix.app.zalnebex.data.model.Component
import app.expression.eval.VariantRegistry
import app.node.NodeRegistry
import app.node.ParamValidator
import app.overlay2.MarkerType

/**
 * componentLookup maps a component name to a Component or null; it is handed unchanged to every
 * child built here and to every copy made by copyChild.
 */
class FlowNode(val config: NodeConfig, private val componentLookup:(String)->Component?) {

    companion object {
        /**
         * 将表达式文本中的 oldKey 替换为 newKey。
         * 支持两种模式：
         * 1. 整串纯变量 "$oldKey" → "$newKey"
         * 2. 整串纯表达式 "{...}" → "{...newKey...}"（替换表达式中的变量标识符）
         */
        fun replaceKeyReference(oldValue: String, oldKey: String, newKey: String): String? {
            // Only an exact "$oldKey" or a value wrapped in braces can change; anything else
            // returns null, so "$a" with a→b gives "$b", while "x$a" gives null.
            return when {
                oldValue == "\$$oldKey" -> "\$$newKey"
                oldValue.startsWith('{') && oldValue.endsWith('}') -> {
                    val exprBody = oldValue.substring(1, oldValue.length - 1)
                    // The lambda prefixes "$" to each identifier it receives, renaming only exact
                    // matches of oldKey and leaving every other name as it was.
                    val newBody = ExpressionParser.VARIABLE_PATTERN.replaceIdentifiers(exprBody) { name ->
                        "\$" + if (name == oldKey) newKey else name
                    }
                    val rep = "{$newBody}"
                    // Null means "nothing changed", so callers skip the write. For example,
                    // "{$a+1}" with a→b gives "{$b+1}", while "{$c+1}" or "$a+1" gives null.
                    if (rep != oldValue) rep else null
                }
                else -> null
            }
        }
    }

    private val parentState = mutableStateOf<FlowNode?>(null)
    val type = config.type
    /**
     * The `!!` makes construction throw a NullPointerException when the registry has no define for
     * this type.
     */
    val define = NodeRegistry.findDefine(type)!!

    private val nameState = mutableStateOf(config.name)
    /**
     * A missing disable flag in the config counts as enabled.
     */
    val disabledState = mutableStateOf(config.disable ?: false)
    private val delayState  = mutableStateOf<DelayConfig?>(config.delay)
    private val repeatState = mutableStateOf<RepeatConfig?>(config.repeat)
    private val timeoutState = mutableStateOf<TimeoutConfig?>(config.timeout)


    /** 设计器显示用的输入值 Map<参数key, 原始值> */
    val inputValues = androidx.compose.runtime.mutableStateMapOf<String, String>()
    /** 设计器显示用的输入显示文本 Map<参数key, 显示文本> */
    val inputDisplays = androidx.compose.runtime.mutableStateMapOf<String, String>()
    /** 设计器显示用的输出注册表 Map<参数key, 显示文本> */
    val outputDisplays = androidx.compose.runtime.mutableStateMapOf<String, String>()
    /** 延迟、超时、重复参数的校验错误 Map<参数key, 错误信息> */
    val resolvedSettings = androidx.compose.runtime.mutableStateMapOf<String, String>()
    /** 输入校验错误 Map<参数key, 错误信息> */
    val inputErrors = androidx.compose.runtime.mutableStateMapOf<String, String>()
    /**
     * Output validation errors, keyed by output key, rebuilt by resolveOutputs on each
     * collectOutputs pass.
     */
    val outputErrors = androidx.compose.runtime.mutableStateMapOf<String, String>()
    val delayConfig get() = delayState.value
    val repeatConfig get() = repeatState.value
    val timeoutConfig get() = timeoutState.value

    val disabled get() = disabledState.value
    val isEnabledFlag get() = enabledState.value
    /**
     * Starts false and changes only through setEnabledFlag; it is never written to the config.
     */
    private val enabledState = mutableStateOf(false)
    val name get() = nameState.value
    val parent get() = parentState.value
    /** 最顶层的祖先节点（没有父节点时为自身） */
    val root: FlowNode
        get() {
            var node = this
            while (node.parent != null) node = node.parent!!
            return node
        }
    /**
     * Null when the define allows no children, which turns the child operations and the recursive
     * walks into no-ops; each child built here gets this node as parent.
     */
    val children = if (define.maxChildrenCount < 1) null else {
        if (config.children.isNullOrEmpty()) mutableStateListOf<FlowNode>() else mutableStateListOf<FlowNode>().apply {
            addAll(config.children.map { FlowNode(it, componentLookup).apply { setParent(this@FlowNode) } })
        }
    }
    var isRunning by mutableStateOf(false)
    private val componentState = mutableStateOf<Component?>(null)
    val component get() = componentState.value

    /**
     * Inputs are shown before refreshComponent runs because refreshComponent reads the "name"
     * entry of inputValues, which updateInputDisplay fills.
     */
    init {
        define.inputDefines?.forEach { updateInputDisplay(it.key) }
        // 初始化输出显示
        define.outputDefines?.forEach { out ->
            outputDisplays[out.key] = define.getShowOutput(out.key, config.outputs[out.key] ?: "")
        }
        refreshComponent()
    }



    fun setParent(p: FlowNode?) {
        parentState.value = p
    }

    /**
     * Each timing setter stores the value in the config for saving and in state for recomposition,
     * so the two stay equal.
     */
    fun setDelayConfig(delayConfig: DelayConfig?) { config.delay = delayConfig; this.delayState.value = delayConfig }
    fun setRepeatConfig(repeatConfig: RepeatConfig?) { config.repeat = repeatConfig; this.repeatState.value = repeatConfig }
    fun setTimeoutConfig(timeoutConfig: TimeoutConfig?) { config.timeout = timeoutConfig; this.timeoutState.value = timeoutConfig }
    /** Renames the node; with [updateConfig] the saved config gets the name too. */
    fun setName(name: String?, updateConfig: Boolean) { if (updateConfig) config.name = name; nameState.value = name }
    fun setEnabledFlag(enabled: Boolean) {
        this.enabledState.value = enabled
    }
    /**
     * refreshComponent passes false for its own writes, so it does not re-enter itself while
     * rebuilding a component's inputs.
     */
    fun setInput(key: String, value: String, refreshComponent: Boolean) {
        config.inputs[key] = value
        updateInputDisplay(key)
        if(refreshComponent) this.refreshComponent()
    }

    fun setOutput(key: String, value: String) {
        config.outputs[key] = value
        outputDisplays[key] = define.getShowOutput(key, config.outputs[key] ?: "")
    }

    /**
     * Only nodes whose define is a component take part. If the looked-up Component is unchanged,
     * nothing happens. Otherwise the old component's inputs and outputs are removed and the new
     * one's are filled in.
     */
    fun refreshComponent() {
        if (!define.isCom) return
        val componentName = inputValues["name"]?.let { decodeValue(String::class, it) }
        
        val newComp = if (componentName.isNullOrEmpty()) null else componentLookup(componentName)
        // Returning here keeps the current exported values untouched when the name still resolves
        // to the same component.
        if(component == newComp) return

        // The old exports are removed from the config and from both display maps, but their values
        // are kept here, so a new component exporting the same variant key inherits the value.
        var lastInputs = component?.exports?.associate {
            inputDisplays.remove(it.variant)
            inputValues.remove(it.variant)
            Pair(it.variant, config.inputs.remove(it.variant))
        }
        var lastOutputs = component?.outputs?.associateWith {
            outputDisplays.remove(it)
            config.outputs.remove(it)
        }

        // 更新组件状态
        this.componentState.value = newComp
        newComp?.exports?.forEach {
            // Priority is the previous component's value, then an input already in the config,
            // then the variant's default, else "". For example, an old export x="5" that the new
            // component also exports stays "5".
            val res = lastInputs?.get(it.variant) ?: config.inputs[it.variant] ?: newComp.variants.firstOrNull { v -> v.key == it.variant }?.value
            setInput(it.variant, res ?: "", false)
        }
        newComp?.outputs?.forEach {
            val res = lastOutputs?.get(it) ?: config.outputs[it]
            setOutput(it, res ?: "")
        }
    }

    /**
     * 克隆子节点并插入到该子节点后面
     * 如果已达到最大子节点数量或者src不是本节点的子节点，则不进行任何操作
     * @param src 原始节点
     * @return 克隆出来的新节点 | null（当达到最大数量时或者src不是子节点时）
     */
    fun copyChild(src: FlowNode): FlowNode? {
        // With maxChildrenCount 3 and three children, nothing is copied. A node with no children
        // list never passes, because its limit is below 1.
        if(define.maxChildrenCount > (children?.size ?: 0)) {
            var index = children?.indexOf(src) ?: -1
            if(index >= 0) {
                // The encode/decode round-trip builds the clone from fresh config objects and a
                // fresh subtree; the `!!` throws if decoding yields null.
                val newNode = NodeConfig.decode(src.config.encode())!!
                    .let { FlowNode(it, componentLookup) }
                addChild(index + 1, newNode)
                return newNode
            }
        }
        return null
    }

    /**
     * Validates this node's timing settings before its children's, in depth-first order.
     */
    fun collectTiming(
        variants: VariantRegistry,
    ) {
        resolveTimingVariants(variants)
        children?.forEach { it.collectTiming(variants) }
    }

    /**
     * Each node validates its own inputs before its children's, and the same registry, scripts and
     * variables go to the whole subtree.
     */
    fun collectVariants(variants: VariantRegistry, scripts: List<String>, variables: ArrayList<String>?, screenSize: IntSize) {
        resolveInputs(variants, scripts, variables, screenSize)
        children?.forEach { it.collectVariants(variants, scripts, variables, screenSize) }
    }

    /**
     * Walks the subtree parent-first, rebuilding outputErrors on each node.
     */
    fun collectOutputs(variants: VariantRegistry?) {
        resolveOutputs(variants)
        children?.forEach { it.collectOutputs(variants) }
    }

    /**
     * Re-resolves components across the whole subtree, for example after the available components
     * change.
     */
    fun refreshAll() {
        refreshComponent()
        children?.forEach { it.refreshAll() }
    }
    /** 包含自身在内的节点总数 */
    fun countNodes(): Int = 1 + (children?.sumOf { it.countNodes() } ?: 0)


    /**
     * Clears the saved children and the observable list together, so the two stay the same length.
     */
    fun clearChildren() {
        config.children?.clear()
        children?.clear()
    }

    /**
     * Results are gathered in a local map and published in one putAll after the clear. Delay and
     * timeout are checked only when enabled, while repeat is checked whenever it is present.
     */
    private fun resolveTimingVariants(variants: VariantRegistry) {
        resolvedSettings.clear()
        val newResolvedSettings = mutableMapOf<String, String>()
        delayConfig?.takeIf { it.enable }?.also { config ->
            delayDefine.getNodeDefine(DelayConfig::preDelay.name)?.also { pre ->
                ParamValidator.validateValue(config.preDelay, pre.type, variants, pre.intRange, pre.nullable)
                    ?.let { newResolvedSettings[DelayConfig::preDelay.name] = it }
            }
            delayDefine.getNodeDefine(DelayConfig::postDelay.name)?.also { post ->
                ParamValidator.validateValue(config.postDelay, post.type, variants, post.intRange, post.nullable)
                    ?.let { newResolvedSettings[DelayConfig::postDelay.name] = it }
            }
        }

        timeoutConfig?.takeIf { it.enable }?.also { config ->
            timeoutDefine.getNodeDefine(TimeoutConfig::timeout.name)?.also { define ->
                ParamValidator.validateValue(config.timeout, define.type, variants, define.intRange, define.nullable)
                    ?.let { newResolvedSettings[TimeoutConfig::timeout.name] = it }
            }
        }

        repeatConfig?.also { config ->
            repeatDefine.getNodeDefine(RepeatConfig::times.name)?.also { define ->
                ParamValidator.validateValue(config.times, define.type, variants, define.intRange, define.nullable)
                    ?.let { newResolvedSettings[RepeatConfig::times.name] = it }
            }
            repeatDefine.getNodeDefine(RepeatConfig::interval.name)?.also { define ->
                ParamValidator.validateValue(config.interval, define.type, variants, define.intRange, define.nullable)
                    ?.let { newResolvedSettings[RepeatConfig::interval.name] = it }
            }
            repeatDefine.getNodeDefine(RepeatConfig::until.name)?.also { define ->
                ParamValidator.validateValue(config.until, define.type, variants, define.intRange, define.nullable)
                    ?.let { newResolvedSettings[RepeatConfig::until.name] = it }
            }
            // A missing once value is validated as "".
            repeatDefine.getNodeDefine(RepeatConfig::once.name)?.also { define ->
                ParamValidator.validateValue(config.once ?: "", define.type, variants, define.intRange, define.nullable)
                    ?.let { newResolvedSettings[RepeatConfig::once.name] = it }
            }
        }
        resolvedSettings.putAll(newResolvedSettings)
    }

    /**
     * Each key gets the first non-null result of the value check and then the select check, so it
     * holds at most one error before the marker checks run.
     */
    private fun resolveInputs(variants: VariantRegistry, scripts: List<String>, variables: ArrayList<String>?, screenSize: IntSize) {
        inputErrors.clear()
        val newErrors = mutableMapOf<String, String>()
        define.inputDefines?.forEach { define ->
            (inputValues[define.key] ?: "").also { value ->
                (ParamValidator.validateValue(value, define.type, variants, define.intRange, define.nullable)
                ?: ParamValidator.validateSelect(value, define.selectType, scripts, variants, variables))
                ?.let { newErrors[define.key] = it }
            }
        }
        component?.exports?.forEach { param ->
            val variant = component?.variants?.firstOrNull { it.key == param.component1() }
            // An export whose variant the component no longer declares gets a fixed error instead
            // of being validated.
            if(variant == null) newErrors[param.component1()] = "组件参数异常，请检查组件"
            else (inputValues[param.component1()] ?: "").also { value ->
                (ParamValidator.validateValue(value, variant.type, variants, null,false)
                ?: ParamValidator.validateSelect(value, param.component2(), scripts, variants, variables))
                ?.let { newErrors[param.component1()] = it }
            }
        }

        if(define.markers.isNullOrEmpty() && component?.markers.isNullOrEmpty()) newErrors.putAll(emptyMap())
        else {
            val extraErrors = mutableMapOf<String, String>()
            fun check(params: MarkerKeys) {
                // A missing or unparseable first coordinate skips the whole marker. Valid
                // coordinates run from 0 up to the screen size inclusive, so x=1081 on a screen
                // 1080 wide is reported as outside the screen.
                val offset = IntOffset.decode(inputValues[params.key1] ?: "") ?: return
                if(offset.x < 0 || offset.y < 0) extraErrors[params.key1] = "坐标不能小于0"
                else if(offset.x > screenSize.width || offset.y > screenSize.height) extraErrors[params.key1] = "坐标超出屏幕"
                // A Position marker has only one coordinate, so the second key is never read.
                if(params.type == MarkerType.Position) return

                val endOffset = IntOffset.decode(inputValues[params.key2] ?: "") ?: return
                when(params.type) {
                    MarkerType.Slide -> {
                        if(endOffset.x < 0 || endOffset.y < 0) extraErrors[params.key2!!] = "坐标不能小于0"
                        else if(endOffset.x > screenSize.width || endOffset.y > screenSize.height) extraErrors[params.key2!!] = "坐标超出屏幕"
                    }
                    // For an Area, the second value must be at least 10 in both x and y, so (9,
                    // 50) is reported.
                    MarkerType.Area -> {
                        if(endOffset.x < 10 || endOffset.y < 10) extraErrors[params.key2!!] = "范围不能小于10"
                    }
                    else -> {}
                }
            }
            define.markers?.forEach { check(it) }
            component?.markers?.forEach { check(it) }
            // Marker errors overwrite any earlier value or select error under the same key.
            newErrors.putAll(extraErrors)
        }
        inputErrors.putAll(newErrors)
    }

    /**
     * Define outputs with an empty name are skipped, while component outputs are validated even
     * when empty.
     */
    private fun resolveOutputs(variants: VariantRegistry?) {
        outputErrors.clear()
        val newOutputErrors = mutableMapOf<String, String>()
        define.outputDefines?.forEach { define ->
            val outputName = config.outputs[define.key] ?: ""
            if (outputName.isEmpty()) return@forEach
            ParamValidator.validateSelect(
                outputName,
                SelectType.Variant,
                emptyList(),
                variants,
                emptyList()
            )?.let { newOutputErrors[define.key] = it }
        }
        component?.outputs?.forEach { key ->
            val variant = component?.variants?.firstOrNull { v -> v.key == key }
            if(variant == null) newOutputErrors[key] = "组件参数异常，请检查组件"
            else (config.outputs[key] ?: "").also { value ->
                ParamValidator.validateSelect(value, SelectType.Variant, emptyList(), variants, emptyList())?.let { newOutputErrors[key] = it }
            }
        }
        outputErrors.putAll(newOutputErrors)
    }

    /**
     * A null or out-of-range index appends, so with two children an index of 5 inserts at 2. The
     * config list and the observable list get the same index.
     */
    fun addChild(index: Int?, newNode: FlowNode) {
        val children = children ?: return
        var insertIndex = index ?: -1
        if (insertIndex < 0 || insertIndex > children.size) insertIndex = children.size
        newNode.setParent(this)
        config.children!!.add(insertIndex, newNode.config)
        children.add(insertIndex, newNode)
    }

    /**
     * Returns the position the child had, or -1 if it is not a child here; the removed child loses
     * its parent.
     */
    fun removeChild(child: FlowNode): Int {
        val index = children?.indexOf(child) ?: -1
        if (index < 0) return -1
        child.setParent(null)
        config.children!!.removeAt(index)
        children!!.removeAt(index)
        return index
    }

    /**
     * The first child or an unknown child stays put. Otherwise both lists are swapped at the same
     * indices.
     */
    fun moveUp(child: FlowNode) {
        val index = children?.indexOf(child) ?: -1
        if (index < 1) return
        java.util.Collections.swap(config.children!!, index, index - 1)
        java.util.Collections.swap(children!!, index, index - 1)
    }

    fun moveDown(child: FlowNode) {
        val index = children?.indexOf(child) ?: -1
        // The last child or an unknown child stays put.
        if (index < 0 || index >= children!!.size - 1) return
        java.util.Collections.swap(config.children!!, index, index + 1)
        java.util.Collections.swap(children!!, index, index + 1)
    }

    /**
     * inputValues mirrors the raw config value. The display text prefers the component export's
     * selectType onShow, shown as "key: text", and falls back to the define's formatter.
     */
    fun updateInputDisplay(key: String) {
        val value = config.inputs[key] ?: ""
        inputValues[key] = value
        val show = component?.exports?.find { it.variant == key }?.selectType?.onShow?.invoke(value)
            ?.let { "$key: $it" } ?: define.getShowInput(key, value)
        inputDisplays[key] = show
    }

    /**
     * Children are renamed first. Then, if this node's component has the old name, the "name"
     * input is rewritten as a quoted string and the component is looked up again.
     */
    fun renameVariable(oldName: String, newName: String) {
        children?.forEach { it.renameVariable(oldName, newName) }
        if (component?.name != oldName) return
        setInput("name", "\"$newName\"", true)
    }

    /**
     * Each timing config is rebuilt with copy only when some field changed, and the old instance
     * is passed back otherwise. Inputs are scanned from a snapshot of inputValues because setInput
     * rewrites that map during the loop. Outputs follow, then the children recursively.
     */
    fun renameKey(oldKey: String, newKey: String) {
        // Timing config
        setDelayConfig(delayConfig?.run {
            val newVal1= replaceKeyReference(preDelay, oldKey, newKey)
            val newVal2 = replaceKeyReference(postDelay, oldKey, newKey)
            if(newVal1 != null || newVal2 != null) copy(
                preDelay = newVal1 ?: preDelay,
                postDelay = newVal2 ?: postDelay
            ) else this
        })

        setTimeoutConfig(timeoutConfig?.run {
            val newVal1 = replaceKeyReference(timeout, oldKey, newKey)
            if (newVal1 != null) copy(
                timeout = newVal1
            ) else this
        })

        setRepeatConfig(repeatConfig?.run {
            val newTimes = replaceKeyReference(times, oldKey, newKey)
            val newInterval = replaceKeyReference(interval, oldKey, newKey)
            val newUntil = replaceKeyReference(until, oldKey, newKey)
            // A null once value stays null and counts as unchanged.
            val newOnce = once?.let { replaceKeyReference(it, oldKey, newKey) }
            if(newTimes != null || newInterval != null || newUntil != null || newOnce != null) copy(
                times = newTimes ?: times,
                interval = newInterval ?: interval,
                until = newUntil ?: until,
                once = newOnce ?: once
            ) else this
        })

        // Inputs
        inputValues.toList().forEach {(key, value) ->
            replaceKeyReference(value, oldKey, newKey)?.let { setInput(key, it, false) }
        }

        // Outputs
        config.outputs.forEach { (key, value) ->
            replaceKeyReference(value, oldKey, newKey)?.let { setOutput(key, it) }
        }

        // Children
        children?.forEach { it.renameKey(oldKey, newKey) }
    }
}

/*
 * Static checks on node parameter values while editing. Both validators return an error message,
 * or null when the value is accepted. validateSelect checks references to variables, scripts and
 * components, plus values drawn from fixed option sets. validateValue checks typed literals and
 * numeric ranges. Both look up $name references in the registry, and validateValue passes braced
 * expressions to decodeParam. decodeParam evaluates the inner text through OperatorRegistry and
 * turns any exception into null.
 */
package app.node

import app.expr.parse.OperatorRegistry
import app.expression.eval.VariantRegistry
import app.util.AndroidUtils
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import nodes.ColorDetectDefines
import nodes.KeyNode
import nodes.LoopNode2
import nodes.ScriptControlNodes

object ParamValidator {
    /** 空的默认变量注册表 */
    val defaultVariants = VariantRegistry(emptyList(), emptyMap())

    /** 图片格式正则 */
    val imageFilePattern = Regex(".+\\.(jpg|png|jpeg)$")

    /**
     * 验证选择字段：校验引用变量/脚本/组件/颜色等是否存在且合法
     *
     * @param raw     字段的原始值
     * @param type    字段的选择类型
     * @param scripts 所有脚本列表（用于校验 Script 类型）
     * @param variants 当前注册表（用于校验 Variant 类型）
     * @param components 组件列表（用于校验 Component 类型）
     * @return 错误信息，合法时返回 null
     */
    fun validateSelect(
        raw: String,
        type: SelectType,
        scripts: List<Script>,
        variants: VariantRegistry,
        components: List<Component>
    ): String? {
        // Empty input and SelectType.None are accepted for every type, including Variant.
        if (raw.isEmpty() || type == SelectType.None) return null
        // 变量引用：只校验变量存在性
        if (type == SelectType.Variant) {
            // For Variant the $ prefix is required: "$count" looks up count, and "count" is
            // rejected.
            if (!raw.startsWith('$')) return "变量不合法，必须以\$开头"
            val name = raw.substring(1)
            if (variants.find(name, true) == null) return "当前不存在变量[$name]"
            return null
        }
        // 以 $ 开头或形如 {...} 的表达式引用跳过静态校验
        if (raw.startsWith('$')) return null
        // Past the Variant branch, $ references and braced text pass without checks; braced text
        // is not evaluated here, unlike in validateValue.
        if (raw.startsWith('{') && raw.endsWith('}')) return null
        when (type) {
            SelectType.Script -> {
                // Here and in the branches below, raw that fails to decode returns null, so
                // undecodable values are accepted.
                val scriptName = String::class.decodeValue<String>(raw) ?: return null
                if (scripts.none { it.name == scriptName }) return "当前分类中不存在脚本[$scriptName]"
            }
            SelectType.Component -> {
                val compName = String::class.decodeValue<String>(raw) ?: return null
                if (components.none { it.name == compName }) return "${compName}]"
            }
            SelectType.Key -> {
                // A non-numeric key code is accepted; only a number outside keyOptions is
                // rejected.
                val code = raw.toIntOrNull()
                if (code != null && code !in KeyNode.keyOptions) return ""
            }
            SelectType.Color -> {
                val colorsStr = String::class.decodeValue<String>(raw) ?: return null
                // Splits on spaces and newlines and drops blank pieces, so two codes separated by
                // a double space give two entries. Checking stops at the first entry parseHexColor
                // rejects.
                val colorList = colorsStr.trim().split(' ', '\n').mapNotNull { it.trim().ifEmpty { null } }
                for (c in colorList) {
                    if (ColorDetectDefines.parseHexColor(c) == null) return ""
                }
            }
            SelectType.Image -> {
                val regionsStr = String::class.decodeValue<String>(raw) ?: return null
                // Split the same way as colors, and every entry must be an image file name such as
                // a.png. A name containing a space is therefore split into two entries.
                val regionList = regionsStr.trim().split(' ', '\n').mapNotNull { it.trim().ifEmpty { null } }
                for (regionStr in regionList) {
                    if (!imageFilePattern.matches(regionStr)) return ""
                }
            }
            SelectType.Gesture -> {
                val touchsStr = String::class.decodeValue<String>(raw) ?: return null
                // Only whether parsing throws matters; the parsed records are thrown away.
                try {
                    AndroidUtils.parseTouchRecords(touchsStr)
                } catch(e: Exception){
                    e.printStackTrace()
                    return "手势数据错误"
                }
            }
            SelectType.Loop -> {
                // Loop and script-control values must decode as Int and be one of the declared
                // option codes.
                val order = Int::class.decodeValue<Int>(raw) ?: return null
                if (order !in LoopNode2.orderOptions) return ""
            }
            SelectType.ScriptCtrl -> {
                val order = Int::class.decodeValue<Int>(raw) ?: return null
                if (order !in ScriptControlNodes.scriptCtrlOptions) return "未知操作类型"
            }
            else -> {}
        }
        return null
    }

    /**
     * 验证编辑态输入值是否符合参数类型
     *
     * @param raw         待校验的原始字符串
     * @param pt          目标参数类型
     * @param variants    变量注册表（用于查找变量类型）
     * @param numberRange 数值范围约束（仅数值类型有效）
     * @param isNullable  为 true 时允许空白值
     * @return 错误信息，合法时返回 null
     */
    fun validateValue(
        raw: String,
        pt: ParamType,
        variants: VariantRegistry,
        numberRange: IntRange? = null,
        isNullable: Boolean = false
    ): String? {
        // Blank means empty or whitespace only. Nullable params accept it, and all others get the
        // empty-parameter message.
        if (isNullable && raw.isBlank()) return null
        if (raw.isBlank()) return "参数不能为空"
        // A $ reference is checked against the variable's declared type, not its current value;
        // ParamType.Any accepts any variable that exists.
        if (raw.startsWith('$')) {
            val name = raw.substring(1)
            // For an unknown variable, the bare name itself is returned as the message.
            val v = variants.find(name, true) ?: return name
            if (pt == ParamType.Any) return null
            if (v.type != pt) return "${name}]类型不匹配，应为${pt.typeName}"
            return null
        }
        // The expression is evaluated against the current registry, so a failure or a null result
        // counts as an error.
        if (raw.startsWith('{') && raw.endsWith('}')) {
            return if (decodeParam(raw, pt, variants) != null) null else "$raw"
        }
        // Plain literals are decoded with pt's Kotlin class; a null result is reported as a type
        // mismatch.
        val value = pt.kClass.decodeValue<Any>(raw) ?: return "参数类型不匹配，应为${pt.typeName}"
        // Text also rejects a literal that decodes to an empty string, even though raw itself was
        // not blank.
        if (pt == ParamType.Text && value == "") return "参数不能为空"
        if (numberRange != null) {
            val first = numberRange.first
            val last = numberRange.last
            // Non-numeric values skip the range check. Int and Float are compared inclusively:
            // with 1..10, 10 passes and 11 fails.
            if (value !is Number) return null
            if (value is Int && value >= first && value <= last) return null
            if (value is Float && value >= first && value <= last) return null
            // Values reach this message when they are out of range or are a Number other than Int
            // or Float.
            return "超出范围，必须在${first}${last}"
        }
        return null
    }

    /**
     * 尝试将原始文本解析为表达式；若非表达式则返回 null
     *
     * @param raw    原始字符串
     * @param pt     目标参数类型
     * @param variants 变量注册表
     * @return 解析结果或 null
     */
    fun decodeParam(raw: String, pt: ParamType, variants: VariantRegistry): Any? {
        try {
            // Removes the first and last characters, so "{x}" evaluates "x". Raw shorter than two
            // characters throws and ends in null.
            val inner = raw.substring(1, raw.length - 1)
            // Any requests an untyped result; every other type asks evaluateAs to produce
            // pt.kClass.
            return if (pt == ParamType.Any) OperatorRegistry.evaluate(variants, inner)
            else OperatorRegistry.evaluateAs(variants, inner, pt.kClass)
        } catch (e: Exception) {
            // Any exception, from substring or from evaluation, becomes null, which validateValue
            // reports as an error.
            return null
        }
    }
}

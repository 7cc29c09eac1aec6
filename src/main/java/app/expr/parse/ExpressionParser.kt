/*
 * Parses one expression string into an ExpressionValue. The text is tokenised on the registered
 * keywords, and the operator with the lowest precedence becomes the root; its parse() then builds
 * further parsers for its operand text. When there is no operator, the text is read as a bracketed
 * group, a $variable lookup, or a literal that ExpressionValue must be able to type.
 */
package app.expr.parse

import app.expression.eval.VariantRegistry
import app.expr.text.splitByKeywords

/**
 * 表达式解析，由 OperatorRegistry.evaluate 调用执行
 */
class ExpressionParser(
    val variables: VariantRegistry, val text: String,
) {
    /**
     * Worked out once at construction; parse() finds operators by looking each whole token up in
     * OperatorRegistry.OPERATORS.
     */
    val tokens: MutableList<String> = splitByKeywords(this.text, OperatorRegistry.OPERATOR_KEYS, true)

    fun parse(): ExpressionValue {
        val tokenSize = tokens.size
        var loopIndex = 0
        var number = 1

        // 取优先级最低的运算符作为根；同级且可左结合时取靠右的一个
        var operator: ParseOperator? = null
        while (loopIndex < tokenSize) {
            val token: String = this.tokens[loopIndex]
            var temp: ParseOperator? = null
            val spec = OperatorRegistry.OPERATORS[token]
            if (spec != null) {
                // A builder runs for every keyword token, including those that are not kept as
                // root.
                temp = spec.builder(this, spec.name!!, loopIndex) as ParseOperator?
            }

            if (temp != null) {
                if (operator == null) {
                    operator = temp
                } else {
                    // A positive difference means the new token binds more loosely, so it takes
                    // over as root. In "a+b*c" the "*" gives 12-13 = -1, so "+" stays root.
                    number = operator.priority - temp.priority
                    if (number == 0) {
                        // On equal precedence, a left-associative pair moves the root to the later
                        // token, so "1-2-3" roots at the second "-" and means (1-2)-3. When
                        // neither is left-associative, the earlier token stays root.
                        if (operator.isLeftAssociative || temp.isLeftAssociative) {
                            number = 1
                        } else {
                            number = -1
                        }
                    }
                    if (number > 0) {
                        operator = temp
                    }
                }
            }
            ++loopIndex
        }

        if (operator != null) {
            operator.parse()
            return operator.build()
        }
        // When the whole text is wrapped in brackets, the inner text is trimmed and parsed from
        // scratch.
        if (text.startsWith('(') && text.endsWith(')')) {
            return ExpressionParser(
                variables = this.variables,
                text = this.text.substring(1, text.length - 1).trim()
            ).parse()
        }

        // A $name is looked up in the shared registry and its value wrapped; if the name is
        // unknown, parsing throws.
        if (text.startsWith('$')) {
            val key = this.text.substring(1)
            val variable = this.variables.find(key, true)
                ?: throw (IllegalStateException("变量[$$key]不存在"))
            return ExpressionValue(this, "", variable.value)
        }

        // Anything else is literal text; if ExpressionValue cannot give it a type, parsing throws.
        val result = ExpressionValue(this, this.text, null)
        if (result.isUntyped()) {
            throw (IllegalStateException("表达式错误，无法识别[$text]"))
        }
        return result
    }

    companion object {
        /**
         * Matches a leading variable reference: "$", an optional "#", then a name that starts with
         * an underscore, an ASCII letter or a CJK ideograph in 一–龥. For example, "$#count1"
         * matches. It is anchored only at the start, so text may follow.
         */
        internal val VARIABLE_PATTERN: Regex =
            Regex("^\\$#?[_a-zA-Z一-龥][\\w一-龥]*")
    }
}

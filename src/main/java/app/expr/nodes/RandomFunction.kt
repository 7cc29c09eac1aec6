/*
 * Returns a random value whose kind depends on the arguments: a word of a quoted string, a number
 * between two numbers, or an IntOffset around a centre. build checks the argument count, converts
 * both arguments once, then tries the cases in a fixed order.
 */
package app.expr.nodes

import androidx.compose.ui.unit.IntOffset
import app.expr.parse.ArgumentListOperator
import app.expr.parse.ExpressionParser
import app.expr.parse.ExpressionValue
import app.expr.parse.toIntOffset
import app.expr.parse.toNumber
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * 随机函数
 *
 * # 功能
 * 返回一个随机值，具体行为取决于实际参数的数量或类型：
 * 1. 当参数个数为1且为带引号的字符串时，返回字符串中的一个随机词（以空白字符分割）
 * 2. 当参数个数为2时，又分为以下情况：
 *    - 若两个参数都是整数，返回一个区间[m, n)内的随机整数（m等于n时返回m）
 *    - 若两个参数都是数字，返回一个区间[m, n)内的随机小数
 *    - 若两个参数都是坐标点，以第一个坐标点为中心，在第二个坐标点的x、y范围内生成一个随机坐标点
 *    - 若第一个参数是坐标点、第二个参数是数字，以该坐标点为中心，在该数字的范围内生成一个随机坐标点
 * 3. 参数不符合上述要求时，抛出错误
 */
internal class RandomFunction(
    expression: ExpressionParser, name: String, column: Int
) : ArgumentListOperator(expression, name, column) {
    companion object {
        /** 在[from, to)内取随机小数；两端相等时直接返回from */
        @JvmStatic
        fun randomBetween(from: Double, to: Double): Double {
            // Random.nextDouble rejects an empty range, so equal ends return early.
            if (from == to) return from
            return Random.nextDouble(from, to)
        }
    }

    override fun build(): ExpressionValue {
        if (arguments.size == 1 && arguments[0].isQuoted) {
            val s = arguments[0].stringValue!!
            // Splitting always yields at least one element, so random() cannot fail; leading
            // whitespace adds an empty word that may be picked.
            val splits = s.split("\\s+".toRegex())
            return ExpressionValue(expression, value = splits.random())
        } else if (arguments.size != 2)
            throwError()

        val arg1 = arguments[0]
        val arg2 = arguments[1]
        val num1 = arg1.toNumber()
        val num2 = arg2.toNumber()
        val o1 = arg1.toIntOffset()
        val o2 = arg2.toIntOffset()
        val value = when {
            // This case is checked before the number case, so (2, 5) gives an Int among 2, 3 and
            // 4; nextInt throws if the first bound exceeds the second.
            arg1.hasInt && arg2.hasInt -> {
                val intOp1 = arg1.intValue!!
                val intOp2 = arg2.intValue!!
                if (intOp1 == intOp2) intOp1 else Random.nextInt(intOp1, intOp2)
            }

            num1 != null && num2 != null ->
                randomBetween(num1.toDouble(), num2.toDouble()).toFloat()

            // The second offset is a half-width per axis: (100, 200) with (10, 20) draws x in [90,
            // 110) and y in [180, 220), then rounds each.
            o1 != null && o2 != null -> {
                val x1 = o1.x; val y1 = o1.y
                val x2 = o2.x; val y2 = o2.y
                IntOffset(
                    randomBetween((x1 - x2).toDouble(), (x1 + x2).toDouble()).roundToInt(),
                    randomBetween((y1 - y2).toDouble(), (y1 + y2).toDouble()).roundToInt()
                )
            }

            // One number bounds both axes: (10, 10) with 5 gives x and y in [5, 15) before
            // rounding.
            o1 != null && num2 != null -> {
                val x1 = o1.x; val y1 = o1.y
                val range = num2.toDouble()
                IntOffset(
                    randomBetween(x1 - range, range + x1).roundToInt(),
                    randomBetween(y1 - range, range + y1).roundToInt()
                )
            }

            else -> throwError()
        }
        return ExpressionValue(expression, value = value)
    }
}

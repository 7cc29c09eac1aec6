/*
 * Two-argument callback whose meaning depends on kind: for kinds 0 to 2 it resumes a suspended
 * coroutine with a Boolean? derived from a status string, otherwise it moves a color picker's
 * pointer and applies the picked color. target is cast according to kind, so it must be a
 * Continuation or a SelectColor to match.
 */
package app.publish

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import app.editor.edit.SelectColor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 这个回调按 kind 参数区分具体用途：
 * 1. kind 为 0、1、2 时处理支付结果状态码
 * 2. 其他值时处理取色结果
 */
class SwitchedCallback(
    private val target: Any,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(status: Any?, other: Any?) {
        when (kind) {
            // 处理支付结果（kind: 0,1,2）
            0, 1, 2 -> {
                val result = status as String
                // The continuation may be resumed only once; a second call on the same instance
                // throws IllegalStateException.
                val continuation = target as Continuation<Boolean?>

                // Every status string resolves to one of three results: true, null, or false for
                // anything else, including an empty string.
                when (result) {
                    "9000" -> continuation.resume(true)    // 支付成功
                    "8000", "6004" -> continuation.resume(null) // 结果未知
                    else -> continuation.resume(false)     // 支付失败
                }
            }

            // 直接执行回调逻辑（kind: 其他值）
            else -> {
                val offset = status as IntOffset
                val color = other as Color
                val self = target as SelectColor

                // The offset is relative to the image, so the image's top-left is added to get
                // container coordinates: offset (10, 20) with topLeft (5, 5) gives (15, 25).
                self.pointerPos.value = offset + self.imageRect.value.topLeft
                // The color goes to both the selector and its picker state so the two stay in
                // step.
                self.setColor(color)
                self.pickerState.setColor(color)
            }
        }
    }}

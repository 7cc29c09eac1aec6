/*
 * Helpers that keep a boolean MutableState in step with a switch, and set the shared
 * PositionVariantMark.enabledState flag to false when the switch turns off.
 */
package app.editor.edit

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.overlay2.PositionVariantMark
import kotlinx.coroutines.flow.update

/**
 * 开关变化时同步状态；开启时回调，关闭时清除全局开关
 */
internal fun handleToggle(state: MutableState<Boolean>, onToggle: () -> Unit): (Boolean) -> Unit =
    { checked: Boolean ->
        state.value = checked
        if (checked) onToggle() else {
            // Switching on calls onToggle. Only switching off resets the shared flag.
            PositionVariantMark.enabledState.update { false }
        }
    }

/**
 * 进入组合时开启状态并回调；离开组合时清除全局开关（StateDisposable）
 */
internal fun toggleEffect(
    state: MutableState<Boolean>,
    onToggle: () -> Unit,
): DisposableEffectScope.() -> DisposableEffectResult = {
    state.value = true
    onToggle()
    StateDisposable()
}

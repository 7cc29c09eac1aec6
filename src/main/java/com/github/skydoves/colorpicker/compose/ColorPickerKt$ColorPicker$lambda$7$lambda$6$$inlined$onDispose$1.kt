/*
 * Dispose handler that detaches the picker view by setting the state's attachedPickerView
 * reference to null.
 */
package com.github.skydoves.colorpicker.compose

import androidx.compose.runtime.DisposableEffectResult

import picker.ColorPickerState

class `ColorPickerKt$ColorPicker$lambda$7$lambda$6$$inlined$onDispose$1`(private val state: ColorPickerState) : DisposableEffectResult {
  override fun dispose() {
    state.attachedPickerView.set(null)
  }
}

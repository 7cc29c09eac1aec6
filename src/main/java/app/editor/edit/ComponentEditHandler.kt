/*
 * Extension properties on NodeEditDialog that hand out editor callbacks, and each read of a
 * property builds a fresh lambda. The enable and name callbacks write the config first, then
 * mirror the value into the dialog state, then call viewModel.onConfigChanged.
 */
package app.editor.edit

import androidx.compose.ui.geometry.Offset

/**
 * 启用开关变化回调，关闭时标记为禁用
 */
internal val NodeEditDialog.cbDisabled: (Boolean) -> Unit
    get() = { checked ->
        state.config.disable = if (!checked) true else null
        state.disabled.value = !checked
        // 通知配置已变更
        viewModel.onConfigChanged()
    }

/**
 * 名称变化时的回调
 */
internal val NodeEditDialog.cbNameChanged: (String) -> Unit
    get() = { newName ->
        state.config.name = newName
        state.name.value = newName
        // 通知配置已变更
        viewModel.onConfigChanged()
    }

/**
 * 查看备注时的回调
 */
internal val NodeEditDialog.cbNameEdit: (Offset) -> Unit
    get() = { currentOffset ->
        val currentName = state.getName()
        if (currentName != null) {
            // No dialog opens when getName returns null. Otherwise the current name is shown as
            // the dialog text.
            dialogRepo.showPersistentDialog(
                title = "备注",
                text = currentName,
                builder = {
                }
            )
        }
    }

/*
 * Exposes the dialog repository's dialogs, taken from the holder's service.
 */
package com.evdanix.app.zalnebex.services.ui.dialogs

import androidx.lifecycle.ViewModel

import di.ClickerServiceHolder

import repo.DialogRepository

class DialogsViewModel(holder: ClickerServiceHolder) : ViewModel() {

    private val dialogManager: DialogRepository

    init {
        val service = holder.service
        dialogManager = service.dialogRepository
        // 访问任务仓库（结果未使用）
        service.taskRepo
    }

    /**
     * Kotlin runs initializers and init blocks in source order, so dialogManager is already set
     * when this line reads it.
     */
    val dialogs = dialogManager.dialogs

}

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.ControllerLocal
import ia.y

/** 从任意组件恢复设置 */
fun ParseLocalSettings.from(
    controller: ControllerLocal? = null,
    controllerItem: ControllerItemsLocal? = null,
    scriptId: String? = null,
    folderId: String? = null,
    recommendOpen: Boolean? = null,
    clockLocalMap: Map<String, Int>? =null,
    performance: Int? = null,
    logLevel: Int? = null,
) = apply {
    // Each null argument leaves its field unchanged, so callers can restore one group of settings
    // without touching the rest. apply returns this same object for chaining.
    controller?.let {
        controllerX = it.x
        controllerY = it.y
    }
    // isHomeOpen is not copied here.
    controllerItem?.let {
        isEditOpen = it.isEditOpen
        isNewOpen = it.isNewOpen
        isListOpen = it.isListOpen
        isRecordOpen = it.isRecordOpen
        isTimerOpen = it.isTimerOpen
        isSettingOpen = it.isSettingOpen
        isExitOpen = it.isExitOpen
        isMoreOpen = it.isMoreOpen
        isLogOpen = it.isLogOpen
        isExpandController = it.isExpandController
    }
    scriptId?.let { this.scriptId=it }
    folderId?.let { this.folderId =it }
    recommendOpen?.let { this.recommendOpen =it }
    // The map is converted by y() before it is stored in clockLocal.
    clockLocalMap?.let { this.clockLocal = it.y() }
    performance?.let { this.performance =it }
    logLevel?.let { this.logLevel =it }
}

/** 导出悬浮窗设置 */
val ParseLocalSettings.asController: ControllerLocal
    get() = ControllerLocal(controllerX,controllerY)

/**
 * Arguments are positional, so their order must match the ControllerItemsLocal constructor.
 */
val ParseLocalSettings.asControllerItem: ControllerItemsLocal
    get() = ControllerItemsLocal(
        isEditOpen,isListOpen,isNewOpen,isRecordOpen,isTimerOpen,isHomeOpen,isSettingOpen,isLogOpen,isExitOpen,isMoreOpen,isExpandController
    )

/*
 * Stores one user's floating controller position, panel flags, selected script and folder, clock
 * map and levels as a Parse UserLocalSettings row. from() merges whichever local models and values
 * are passed into this object and skips nulls, so fields that are not given keep their current
 * values. asController and asControllerItem read the stored position and flags back into local
 * models.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.MapParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.StringParseDelegate
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.ControllerLocal

@ParseClassName("UserLocalSettings")
class ParseLocalSettings : ParseObject() {

    /**
     * Pointer to the owning ParseUser; from() never sets it.
     */
    var user by ParseDelegate<ParseUser>(null)

    /**
     * Controller position, written and read back as a pair by from() and asController.
     */
    var controllerX by IntParseDelegate(null)

    var controllerY by IntParseDelegate(null)

    var scriptId by StringParseDelegate<String?>(null) { it }

    var folderId by StringParseDelegate<String?>(null) { it }

    var recommendOpen by BooleanParseDelegate(null)

    var isEditOpen by BooleanParseDelegate(null)

    var isNewOpen by BooleanParseDelegate(null)

    var isHomeOpen by BooleanParseDelegate(null)

    var isListOpen by BooleanParseDelegate(null)

    var isRecordOpen by BooleanParseDelegate(null)

    var isTimerOpen by BooleanParseDelegate(null)

    var isSettingOpen by BooleanParseDelegate(null)

    var isExitOpen by BooleanParseDelegate(null)

    var isMoreOpen by BooleanParseDelegate(null)

    var isLogOpen by BooleanParseDelegate(null)

    var isExpandController by BooleanParseDelegate(null)

    var clockLocal by MapParseDelegate<Int>(null)

    var performance by IntParseDelegate(null)

    var logLevel by IntParseDelegate(null)

}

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
    // Position is written only when a controller is given, and x and y always change together.
    controller?.let {
        controllerX = it.x
        controllerY = it.y
    }
    // isHomeOpen is copied here as well.
    controllerItem?.let {
        // All eleven flags are overwritten as a group from one ControllerItemsLocal, with no
        // per-flag skip.
        isEditOpen = it.isEditOpen
        isHomeOpen = it.isHomeOpen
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
    // Each ?.let leaves the stored field untouched when its argument is null, so from() cannot
    // clear a saved value by passing null.
    scriptId?.let { this.scriptId=it }
    folderId?.let { this.folderId =it }
    recommendOpen?.let { this.recommendOpen =it }
    // The map is copied by toMutableMap() before it is stored in clockLocal.
    clockLocalMap?.let { this.clockLocal = it.toMutableMap() }
    performance?.let { this.performance =it }
    logLevel?.let { this.logLevel =it }
}

/** 导出悬浮窗设置 */
val ParseLocalSettings.asController: ControllerLocal
    get() = ControllerLocal(controllerX,controllerY)

/**
 * Flags are passed by position, so this order must match the ControllerItemsLocal constructor
 * parameters.
 */
val ParseLocalSettings.asControllerItem: ControllerItemsLocal
    get() = ControllerItemsLocal(
        isEditOpen,isListOpen,isNewOpen,isRecordOpen,isTimerOpen,isHomeOpen,isSettingOpen,isLogOpen,isExitOpen,isMoreOpen,isExpandController
    )

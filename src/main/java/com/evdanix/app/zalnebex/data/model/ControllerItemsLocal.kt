package com.evdanix.app.zalnebex.data.model

/**
 * 控制器项本地状态类
 *
 * @property isEditOpen 编辑项是否开启
 * @property isListOpen 列表项是否开启
 * @property isNewOpen 新建项是否开启
 * @property isRecordOpen 录制项是否开启
 * @property isTimerOpen 定时器项是否开启
 * @property isHomeOpen 首页项是否开启
 * @property isSettingOpen 设置项是否开启
 * @property isLogOpen 日志项是否开启
 * @property isExitOpen 退出项是否开启
 * @property isMoreOpen 更多项是否开启
 * @property isExpandController 控制器是否展开
 */
data class ControllerItemsLocal(
    val isEditOpen: Boolean = true,
    val isListOpen: Boolean = true,
    val isNewOpen: Boolean = false,
    val isRecordOpen: Boolean = false,
    val isTimerOpen: Boolean = false,
    val isHomeOpen: Boolean = false,
    val isSettingOpen: Boolean = false,
    val isLogOpen: Boolean = false,
    val isExitOpen: Boolean = false,
    val isMoreOpen: Boolean = true,
    val isExpandController: Boolean = true
)

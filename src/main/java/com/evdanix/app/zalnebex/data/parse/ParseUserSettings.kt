/*
 * Maps the server-side UserSettings class onto typed Kotlin properties, each read and written
 * through a Parse delegate, so controller, touch display, task-done and click-conflict options
 * plus default arguments sit on one object tied to a user.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.MapParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import app.util.ParseAnyDelegate

@ParseClassName("UserSettings")
class ParseUserSettings : ParseObject() {

    /**
     * The user these settings belong to; from() leaves this field as it is, so it is assigned on
     * its own.
     */
    var user: ParseUser by ParseDelegate(null)

    //界面控制器方向
    var controllerDirection: Int by IntParseDelegate(null)

    //大小
    var controllerSizeLevel: Int by IntParseDelegate(null)

    //透明度
    var controllerAlpha: Int by IntParseDelegate(null)

    //是否显示触摸轨迹
    var isShowTrack: Boolean by BooleanParseDelegate(null)

    //是否显示触摸区域
    var isShowArea: Boolean by BooleanParseDelegate(null)

    //是否显示停止提示
    var isStopHint: Boolean by BooleanParseDelegate(null)

    //完成任务后的处理
    var scriptDoneType: Int? by ParseAnyDelegate()

    //点击事件冲突处理
    var clickConflictType: Int by IntParseDelegate(null)

    //通用设置默认参数
    var defaultArgs: Map<String, String>? by MapParseDelegate(null)
}

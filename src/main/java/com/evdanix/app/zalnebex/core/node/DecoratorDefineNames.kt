package com.evdanix.app.zalnebex.core.node

// The decorator defines of NodeConfigKt.kt under the names the editor and FlowNode import.
val delayDefine get() = DelayDefine
val timeoutDefine get() = TimeoutDefine
val repeatDefine get() = RepeatDefine
fun getDelayDefine() = DelayDefine
fun getTimeoutDefine() = TimeoutDefine
fun getRepeatDefine() = RepeatDefine

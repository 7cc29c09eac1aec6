package com.evdanix.app.zalnebex.core.node

import kotlin.reflect.KClass

// The decorator defines of NodeConfigKt.kt under the names the editor and FlowNode use.
val delayDefine: DecoratorDefine<DelayConfig> get() = DelayDefine
val timeoutDefine: DecoratorDefine<TimeoutConfig> get() = TimeoutDefine
val repeatDefine: DecoratorDefine<RepeatConfig> get() = RepeatDefine
@JvmName("delayDefineOf") fun getDelayDefine() = DelayDefine
@JvmName("timeoutDefineOf") fun getTimeoutDefine() = TimeoutDefine
@JvmName("repeatDefineOf") fun getRepeatDefine() = RepeatDefine

/** [decodeValue] in the call form `decodeValue(String::class, text)` that callers use. */
fun <T : Any> decodeValue(kClass: KClass<out T>, text: String): T? = kClass.decodeValue<T>(text)

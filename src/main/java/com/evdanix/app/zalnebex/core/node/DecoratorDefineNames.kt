package com.evdanix.app.zalnebex.core.node

<<<<<<< HEAD
import kotlin.reflect.KClass

// The names the editor uses for the three decorator defines of NodeConfigKt.kt.
val delayDefine: DecoratorDefine<DelayConfig> get() = DelayDefine
val timeoutDefine: DecoratorDefine<TimeoutConfig> get() = TimeoutDefine
val repeatDefine: DecoratorDefine<RepeatConfig> get() = RepeatDefine

/** [decodeValue] in the call form `decodeValue(String::class, text)` that callers use. */
fun <T : Any> decodeValue(kClass: KClass<out T>, text: String): T? = kClass.decodeValue<T>(text)
=======
// The decorator defines of NodeConfigKt.kt under the names the editor and FlowNode import.
val delayDefine get() = DelayDefine
val timeoutDefine get() = TimeoutDefine
val repeatDefine get() = RepeatDefine
fun getDelayDefine() = DelayDefine
fun getTimeoutDefine() = TimeoutDefine
fun getRepeatDefine() = RepeatDefine
>>>>>>> editor

package com.evdanix.app.zalnebex.core.node

import kotlin.reflect.KClass

// The call forms the editor and FlowNode use for the decoders in ParamTypeKt.kt.

/** [KClass.decodeValue] with the type as first argument. */
fun decodeValue(type: KClass<*>, text: String): Any? = type.decodeValue<Any>(text)

/** [textValue]: the text inside quotes, or null when the value is not a quoted text. */
fun getTextValue(text: String): String? = text.textValue


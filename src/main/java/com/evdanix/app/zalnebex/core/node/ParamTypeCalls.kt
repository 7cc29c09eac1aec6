package com.evdanix.app.zalnebex.core.node

// The call forms the editor and FlowNode use for the decoders in ParamTypeKt.kt (decodeValue(KClass, text) is in
// DecoratorDefineNames.kt).

/** [textValue]: the text inside quotes, or null when the value is not a quoted text. */
fun getTextValue(text: String): String? = text.textValue


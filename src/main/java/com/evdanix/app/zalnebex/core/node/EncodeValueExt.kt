package com.evdanix.app.zalnebex.core.node

/** [encodeValue] called on the value itself. */
fun Any.encodeValue(): String = encodeValue(this)

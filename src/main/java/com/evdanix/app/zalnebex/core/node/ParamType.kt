/*
 * Pairs each parameter type the editor offers with its display label and the Kotlin class its
 * decoded values have.
 */
package com.evdanix.app.zalnebex.core.node

import androidx.compose.ui.unit.IntOffset
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

/**
 * 参数/变量的类型；[kClass] 是按该类型解码后的值类型，[typeName] 是界面上显示的名称
 */
@Serializable
enum class ParamType(val typeName: String, val kClass: KClass<*>) {
    /**
     * Entry names Int, Float and Any hide Kotlin's own types inside this enum, so their classes
     * carry the kotlin. prefix.
     */
    Int("整数", kotlin.Int::class),
    Float("小数", kotlin.Float::class),
    Bool("布尔", Boolean::class),
    Text("文本", String::class),
    Vector2("坐标", IntOffset::class),
    Any("任意", kotlin.Any::class),
    ;

    companion object {
        /** 可以选作脚本参数的类型（不含 Any） */
        val types: List<ParamType> = entries.filter { it != Any }
    }
}

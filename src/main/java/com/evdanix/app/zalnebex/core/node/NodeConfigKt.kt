/*
 * Declares the delay, timeout and repeat decorators as anonymous DecoratorDefine objects, each
 * given a type key, display name, description and a list of input definitions. Every input takes
 * its key from a config property name and holds its default as a string, an allowed int range and
 * an onShow lambda that turns the raw string value into display text. newConfig builds a fresh
 * config by passing each input key to defaultValue. Those key literals repeat the property names,
 * so renaming a property means updating both places.
 */
package com.evdanix.app.zalnebex.core.node

val DelayDefine = object : DecoratorDefine<DelayConfig>(
    "delay", "延迟", "为该节点添加一个延迟，可以在执行前或执行之后", listOf(
        NodeInputDefine(
            key = DelayConfig::preDelay.name,
            type = ParamType.Int,
            showName = "前置延迟",
            description = "执行该节点之前的等待时间",
            defaultValue = "0",
            intRange = 0..Int.MAX_VALUE,
            onShow = { v ->
                if (v.isBlank()) {
                    ""
                } else {
                    "$v 毫秒"
                }
            })
        ,
        NodeInputDefine(
            key = DelayConfig::postDelay.name,
            type = ParamType.Int,
            showName = "后置延迟",
            description = "执行该节点之后的等待时间",
            defaultValue = "0",
            intRange = 0..Int.MAX_VALUE,
            onShow = { v ->
                if (v.isBlank()) {
                    ""
                } else {
                    "$v 毫秒"
                }
            })
    )
) {
    // Passes the two keys named after DelayConfig's properties, matching the keys of the inputs
    // declared above.
    override fun newConfig(): DelayConfig {
        return DelayConfig(true, preDelay = defaultValue("preDelay"), postDelay = defaultValue("postDelay"))
    }
}

val TimeoutDefine = object : DecoratorDefine<TimeoutConfig>(
    "timeout", "超时", "为该节点设定一个超时时间，超过该时间后停止该节点的执行", listOf(
        NodeInputDefine(
            key = TimeoutConfig::timeout.name,
            type = ParamType.Int,
            showName = "超时时间",
            description = "要设定的超时时间，-1为永不超时",
            defaultValue = "5000",
            intRange = -1..Int.MAX_VALUE,
            onShow = { v ->
                (v.toIntOrNull()?.let {
                    // Only -1 is negative within the allowed range, so it shows as "never times
                    // out". Text that is not a number skips this branch: blank shows as empty, and
                    // anything else, such as "abc", shows as "abc 毫秒". "3000" shows as "3000 毫秒".
                    if (it < 0) {
                        "永不超时"
                    } else {
                        "$it 毫秒"
                    }
                }) ?: if (v.isBlank()) {
                    ""
                } else {
                    "$v 毫秒"
                }
            })
    )
) {
    override fun newConfig(): TimeoutConfig {
        return TimeoutConfig(true, defaultValue("timeout"))
    }
}

val RepeatDefine = object : DecoratorDefine<RepeatConfig>(
    "repeat", "重复", "重复执行该节点一定次数，并可指定执行间隔", listOf(
        NodeInputDefine(
            key = RepeatConfig::times.name,
            type = ParamType.Int,
            showName = "重复次数",
            description = "要重复执行的次数，-1为无限次，0为不执行",
            defaultValue = "-1",
            intRange = -1..Int.MAX_VALUE,
            onShow = { v ->
                v.toIntOrNull()?.let {
                    // -1 (infinite) is the only negative value in range. Text that is not a
                    // number, blank included, is shown followed by the unit, so "" becomes " 次".
                    if (it < 0) {
                        "无限次"
                    } else {
                        "$it 次"
                    }
                } ?: "$v 次"
            })
        ,
        NodeInputDefine(
            key = RepeatConfig::interval.name,
            type = ParamType.Int,
            showName = "重复间隔",
            description = "本次执行完到下次执行前的间隔时间",
            defaultValue = "0",
            intRange = 0..Int.MAX_VALUE,
            onShow = { v ->
                if (v.isBlank()) {
                    ""
                } else {
                    "$v 毫秒"
                }
            })
        ,
        NodeInputDefine(
            key = RepeatConfig::until.name,
            type = ParamType.Bool,
            showName = "停止条件",
            description = "当此值为真时，将停止重复执行",
            defaultValue = "false",
            onShow = { v ->
                v.toBooleanStrictOrNull()?.let {
                    // toBooleanStrictOrNull accepts only exactly "true" or "false". Any other text
                    // is shown unchanged.
                    if (it) {
                        "直接停止"
                    } else {
                        "无"
                    }
                } ?: v
            })
        ,
        NodeInputDefine(
            key = RepeatConfig::once.name,
            type = ParamType.Bool,
            showName = "最少执行一次",
            description = "当此值为真时，首次执行不检查重复次数和执行条件",
            defaultValue = "true",
            onShow = { v ->
                v.toBooleanStrictOrNull()?.let {
                    // Strict parse as above. An empty value is shown as "否", matching false, while
                    // other unparsable text is shown unchanged.
                    if (it) {
                        "是"
                    } else {
                        "否"
                    }
                } ?: if (v.isEmpty()) {
                    "否"
                } else {
                    v
                }
            })
    )
) {
    override fun newConfig(): RepeatConfig {
        // Arguments are positional, so their order of times, interval, until and once must follow
        // RepeatConfig's constructor.
        return RepeatConfig(true, defaultValue("times"), defaultValue("interval"), defaultValue("until"), defaultValue("once"))
    }
}

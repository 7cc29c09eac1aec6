package app.syveria

/**
 * 日志等级：节点只写出 ordinal 不大于设置等级的日志
 */
enum class LogLevel(val text: String) {
    Simple("简略"),
    Normal("普通"),
    Detailed("详细"),
}

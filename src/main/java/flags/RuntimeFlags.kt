package flags

/**
 * A process-wide switch set through MappingFunction kind 2 (null = not decided). Nothing in the
 * recovered sources reads it yet.
 */
object RuntimeFlags {
    @JvmStatic
    var enabled: Boolean? = null
}

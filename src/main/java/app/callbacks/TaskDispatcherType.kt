package app.callbacks

/**
 * Where the R8-merged callback class TaskDispatcher appears as a type (the block that
 * runInterruptible runs), all that is used is a plain function of no arguments. TaskDispatcher.kt
 * itself (Coil decoder, kotlinx.serialization and other library bodies) stays out of the build.
 */
typealias TaskDispatcher = () -> Any?

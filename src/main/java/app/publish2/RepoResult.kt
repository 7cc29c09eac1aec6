package app.publish2

/**
 * data is untyped. Each caller casts it to the shape its own call returns.
 */
data class RepoResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val data: Any?
)

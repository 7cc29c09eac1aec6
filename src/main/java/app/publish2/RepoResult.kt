package app.publish2

/**
 * data is typed by T; callers that only forward a failure use RepoResult<*>. source says where
 * fetchAndCache took the data from ("timeOut" or "local" for the pin), null for the network.
 */
data class RepoResult<out T>(
    val success: Boolean,
    val code: Int,
    val message: String? = null,
    val data: T? = null,
    val source: String? = null,
) {
    val isSuccess: Boolean get() = success
    val isOk: Boolean get() = success
    val isFailure: Boolean get() = !success
    val msg: String? get() = message

    /** Same result under another data type; meant for failures, whose data is null. */
    @Suppress("UNCHECKED_CAST")
    fun <R> cast(): RepoResult<R> = this as RepoResult<R>

    companion object {
        @JvmStatic
        fun <T> success(data: T): RepoResult<T> = RepoResult(true, 0, null, data)

        @JvmStatic
        fun error(code: Int, message: String?): RepoResult<Nothing> = RepoResult(false, code, message)

        /** Carries another result's code and message over to this result's data type. */
        @JvmStatic
        fun errorFrom(result: RepoResult<*>): RepoResult<Nothing> = RepoResult(false, result.code, result.message)
    }
}

package result

import app.publish2.RepoResult
import com.parse.ParseException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Builds and reads [RepoResult]s. Success carries code 0; failures carry a Parse error code
 * (see [ParseException]) or one of the app's own negative codes: -1 generic, -500 timed out,
 * -502 cancelled. The member names are the several names callers use for the same few jobs.
 */
object ResultFactory {
    @JvmStatic fun <T> success(data: T): RepoResult<T> = RepoResult(true, 0, null, data)
    @JvmStatic fun <T> dataSuccess(data: T): RepoResult<T> = success(data)

    @JvmStatic fun failure(code: Int, message: String?): RepoResult<Nothing> = RepoResult(false, code, message)
    @JvmStatic fun error(code: Int, message: String?): RepoResult<Nothing> = failure(code, message)
    @JvmStatic fun fail(code: Int, message: String?): RepoResult<Nothing> = failure(code, message)
    @JvmStatic fun dataFail(code: Int, message: String?): RepoResult<Nothing> = failure(code, message)

    /** A failed result passed on, keeping its code and message; RepoResult<Nothing> fits any data type. */
    @JvmStatic fun failure(result: RepoResult<*>): RepoResult<Nothing> = failure(result.code, result.message)
    @JvmStatic fun fail(result: RepoResult<*>): RepoResult<Nothing> = failure(result)
    @JvmStatic fun fromFailure(result: RepoResult<*>): RepoResult<Nothing> = failure(result)
    @JvmStatic fun forwardError(result: RepoResult<*>): RepoResult<Nothing> = failure(result)
    @JvmStatic fun handleDataFail(result: RepoResult<*>): RepoResult<Nothing> = failure(result)
    @JvmStatic fun <T> propagate(result: RepoResult<*>): RepoResult<T> = failure(result)

    /** A ParseException keeps its code; anything else becomes -1 with its message. */
    @JvmStatic
    fun fromException(e: Throwable?): RepoResult<Nothing> =
        if (e is ParseException) failure(e.code, e.message) else failure(-1, e?.message ?: "未知错误")

    /** Parse answers 101 when getFirst/get finds no row, and also for a wrong login. */
    @JvmStatic fun isObjectNotFound(result: RepoResult<*>): Boolean = !result.success && result.code == ParseException.OBJECT_NOT_FOUND
    @JvmStatic fun isParseNotFound(result: RepoResult<*>): Boolean = isObjectNotFound(result)
    @JvmStatic fun isEmptyResult(result: RepoResult<*>): Boolean = isObjectNotFound(result)
    @JvmStatic fun isWrongCredentials(result: RepoResult<*>): Boolean = isObjectNotFound(result)

    @JvmStatic
    fun isTimeout(result: RepoResult<*>): Boolean =
        !result.success && (result.code == -500 || result.code == ParseException.TIMEOUT)

    /** A failure that is not a network problem; reading the local pin instead would not help. */
    @JvmStatic
    fun isTerminal(result: RepoResult<*>): Boolean =
        !result.success && !isTimeout(result) && result.code != ParseException.CONNECTION_FAILED

    /** "prefix：message" for a failure toast, e.g. 绑定QQ失败：未知错误. */
    @JvmStatic fun failMessage(result: RepoResult<*>, prefix: String): String = "$prefix：${result.message ?: "未知错误"}"
    @JvmStatic fun errorMessage(result: RepoResult<*>, prefix: String): String = failMessage(result, prefix)
    @JvmStatic fun messageOr(result: RepoResult<*>, default: String): String = result.message ?: default

    /** Runs block, giving -500 (网络超时) when it does not finish within timeoutMillis. */
    @JvmStatic
    suspend fun <T> withTimeout(timeoutMillis: Long, block: suspend () -> RepoResult<T>): RepoResult<T> =
        withTimeoutOrNull(timeoutMillis) { block() } ?: failure(-500, "网络超时")

    @JvmStatic
    suspend fun <T> runAfterDelay(delayMillis: Long, block: suspend () -> T): T {
        delay(delayMillis)
        return block()
    }
}

/** Other names callers give the same factory. */
typealias ResultAll = ResultFactory
typealias RepoResults = ResultFactory

fun <T> success(data: T): RepoResult<T> = ResultFactory.success(data)
fun failure(code: Int, message: String?): RepoResult<Nothing> = ResultFactory.failure(code, message)
fun RepoResult<*>.toFailure2(): RepoResult<Nothing> = ResultFactory.failure(this)

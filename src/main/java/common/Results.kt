/*
 * Shorthands that build RepoResult values through ResultFactory, for a success or a failure.
 */
package common

import app.publish2.RepoResult
import result.ResultFactory

fun <T> T.asSuccess(): RepoResult<T> = ResultFactory.success(this)
fun errorResult(code: Int, message: String?): RepoResult<Nothing> = ResultFactory.failure(code, message)
fun RepoResult<*>.forwardError(): RepoResult<Nothing> = ResultFactory.failure(this)

package app.util

import app.publish2.RepoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import result.ResultFactory

/**
 * POSTs content as application/json to url off the main thread (the body of PostJsonLambda). Success
 * holds the response text; a non-2xx status gives its code and reason phrase, an exception -1.
 */
suspend fun OkHttpClient.postJsonAsync(url: String, content: String): RepoResult<String> = withContext(Dispatchers.IO) {
    try {
        val request = Request.Builder().url(url).post(content.toRequestBody("application/json".toMediaType())).build()
        newCall(request).execute().use { response ->
            val text = if (response.isSuccessful) response.body?.string() else null
            if (text == null) ResultFactory.failure(response.code, response.message) else ResultFactory.success(text)
        }
    } catch (e: Exception) {
        ResultFactory.failure(-1, e.message ?: "未知错误")
    }
}

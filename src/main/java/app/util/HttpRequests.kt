package app.util

import app.publish2.RepoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/** POSTs content as JSON to url on the IO dispatcher (PostJsonLambda, which never suspends); success holds the response text. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
suspend fun OkHttpClient.postJsonAsync(url: String, content: String): RepoResult<String> =
    withContext(Dispatchers.IO) { PostJsonLambda(content, url, null).invokeSuspend(Unit) as RepoResult<String> }

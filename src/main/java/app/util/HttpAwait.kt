package app.util

import app.publish2.RepoResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

// Suspending forms of the blocking requests in HttpGetLambda and DownloadFileLambda; both run on
// the IO dispatcher and go through HttpClientHolder.client (the receiver at every call site). The
// lambdas' bodies never suspend, so they are run by calling invokeSuspend directly.

/** GET url; on success the result holds the body bytes. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
suspend fun OkHttpClient.httpGetAwait(url: String): RepoResult<ByteArray> =
    withContext(Dispatchers.IO) { HttpGetLambda(url, null).invokeSuspend(Unit) as RepoResult<ByteArray> }

/** Streams url into the file at path, reporting the fraction written to progress. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
suspend fun OkHttpClient.downloadFileAwait(url: String, path: String, progress: (Float) -> Unit): RepoResult<Unit> =
    withContext(Dispatchers.IO) { DownloadFileLambda(url, path, progress, null).invokeSuspend(Unit) as RepoResult<Unit> }

package util

import app.publish2.RepoResult
import app.util.DownloadFileLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Streams a url into a file, reporting the fraction written. */
typealias DownloadBlock = DownloadFileLambda

/** Runs I/O blocks on the IO dispatcher. */
object IoTasks {
    @Suppress("UNCHECKED_CAST")
    suspend fun call(block: DownloadFileLambda): RepoResult<*> =
        withContext(Dispatchers.IO) { block.invokeSuspend(Unit) as RepoResult<*> }
}

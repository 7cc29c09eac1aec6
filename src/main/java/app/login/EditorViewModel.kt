package app.login

import app.publish2.RepoResult
import app.util.AndroidUtils
import app.util.TransferHolder
import com.tencent.cos.xml.transfer.TransferManager
import java.io.File
import java.io.InputStream
import kotlin.coroutines.Continuation

/**
 * The upload step of saveScriptImage: a block that sends the JPEG read from [stream] to object
 * storage (COS, TransferHolder.transferManager, created on first use) under [key], on the IO
 * dispatcher. The result holds the key; a failure has code -1. The completion slot is always null.
 */
fun EditorViewModel(
    key: String,
    stream: InputStream,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend () -> RepoResult<*> = {
    AndroidUtils.withIoContext {
        try {
            val manager = TransferHolder.transferManager
                ?: TransferManager(File(AndroidUtils.context.filesDir, "uploads")).also { TransferHolder.transferManager = it }
            manager.upload(key, stream.readBytes())
            RepoResult.success(key)
        } catch (e: Exception) {
            RepoResult.error(-1, e.message ?: "上传图片失败")
        }
    }
}

package app.util

import com.parse.ParseCloud
import com.parse.ParseException
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException

class CosCredentialProvider : BasicLifecycleCredentialProvider() {
    @Throws(QCloudClientException::class)
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // Only a ParseException is wrapped. A missing or mistyped field throws out of the casts
        // unwrapped.
        try {
            val response = ParseCloud.callFunction<Map<String?, Any?>>("GetCosCredential", emptyMap<String, Any>())

            val key = response["tmpSecretId"] as String
            val secret = response["tmpSecretKey"] as String
            val token = response["sessionToken"] as String
            // Both times arrive as Int and are widened to Long for the credentials.
            val ex = response["expiredTime"] as Int
            val start = response["startTime"] as Int

            return SessionQCloudCredentials(key, secret, token, start.toLong(), ex.toLong())
        } catch (e: ParseException) {
            throw QCloudClientException(e)
        }
    }
}

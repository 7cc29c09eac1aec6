// Stand-in for the QQ Open SDK's global state, as the app's share code names it (the QQ SDK is not available here).
package qqsdk

import sdklog.SdkLog

object QqSdk {
    /**
     * Whether the SDK may run at all. The app creates its Tencent instance only after the user has
     * accepted the privacy terms (PrivacyInitializer), so once there is an instance it may.
     */
    val authorized: Boolean
        get() = true

    /** Notes which SDK entry point was called. */
    fun logApiCall(api: String) {
        SdkLog.info("openSDK_LOG.Tencent", "api: $api")
    }
}

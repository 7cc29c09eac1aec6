// Stand-in for the Tencent COS credentials that expire (the COS SDK is not available here).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    /** True while the current time (seconds) lies between start and expiry. */
    boolean isValid();
}

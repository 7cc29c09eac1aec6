// Stand-in for the Tencent COS credential provider base (the COS SDK is not available here): keeps the last
// credentials and asks the subclass for new ones once they are no longer valid.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials current;

    /** The current credentials, fetched again when there are none or they have expired. */
    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (current == null || !current.isValid()) {
            current = fetchNewCredentials();
        }
        return current;
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}

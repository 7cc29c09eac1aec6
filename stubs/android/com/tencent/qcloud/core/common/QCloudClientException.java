// Stand-in for the Tencent COS client-side error (the COS SDK is not available here): a failure on the
// device before or instead of a request, wrapping its cause.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(Throwable cause) {
        super(cause);
    }
}

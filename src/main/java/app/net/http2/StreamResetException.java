/*
 * IOException for a stream that was reset with an HTTP/2 error code; the code is kept in error and
 * included in the message.
 */
package app.net.http2;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode error;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.error = errorCode;
    }
}

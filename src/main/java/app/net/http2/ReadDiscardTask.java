/*
 * Deferred task that throws away a stream's unwanted data and cancels the stream. It skips the
 * given number of bytes from the buffer and sends a CANCEL reset for the stream. It then drops the
 * stream id from the connection's pending requests while holding the connection lock.
 */
package app.net.http2;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okio.Buffer;
import okio.BufferedSource;

public final class ReadDiscardTask implements Function0 {
    public final Http2Connection connection;
    public final int bytesToSkip;
    public final int streamId;
    public final Buffer buffer;

    public ReadDiscardTask(Http2Connection connection, int streamId, Buffer buffer, int bytesToSkip, boolean inFinished) {
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.bytesToSkip = bytesToSkip;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        BufferedSource source = this.buffer;
        int bytesToSkip = this.bytesToSkip;
        try {
            // getClass on the observer throws a NullPointerException if the observer is null,
            // before any bytes are skipped.
            connection.observer.getClass();
            // If the skip or the reset write throws IOException, the later steps do not run and
            // the exception is swallowed.
            source.skip(bytesToSkip);
            connection.writer.resetStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.pendingRequests.remove(streamId);
            }
        } catch (IOException unused) {
        }
        return ha.a0_2.a;
    }
}

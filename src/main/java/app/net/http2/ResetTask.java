/*
 * Deferred task that cancels one HTTP/2 stream. It sends a CANCEL reset through the connection's
 * writer, then removes the stream id from the connection's pending requests while holding the
 * connection lock. The two constructors differ only in the kind they record, and both kinds run
 * the same steps. The headers are stored but never read by invoke.
 */
package app.net.http2;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ResetTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final int kind; // 0 for first constructor, 1 for second constructor
    public final List headers;

    public ResetTask(Http2Connection connection, int streamId, List headers) {
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    public ResetTask(Http2Connection connection, int streamId, List headers, boolean inFinished) {
        this.kind = 1;
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public final Object invoke() {
        // Each branch checks that the observer is non-null through getClass and writes the reset
        // before touching pendingRequests. An IOException from the writer ends the branch before
        // the id is removed.
        switch (this.kind) {
            case 0:
                Http2Connection connection = this.connection;
                int streamId = this.streamId;
                connection.observer.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.writer.resetStream(streamId, ErrorCode.CANCEL);
                    // pendingRequests is changed only under the connection's monitor, as in the
                    // other connection tasks here.
                    synchronized (connection) {
                        connection.pendingRequests.remove(streamId);
                    }
                } catch (IOException unused) {
                    // ignore
                }
                return ha.a0_2.a;
            default:
                Http2Connection connection2 = this.connection;
                int streamId2 = this.streamId;
                connection2.observer.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    connection2.writer.resetStream(streamId2, ErrorCode.CANCEL);
                    synchronized (connection2) {
                        connection2.pendingRequests.remove(streamId2);
                    }
                } catch (IOException unused) {
                    // ignore
                }
                return ha.a0_2.a;
        }
    }
}

/*
 * Timeout watchdog for one HTTP/2 stream, built on okio's AsyncTimeout. When the deadline passes,
 * timedOut cancels the stream. Unless a ping is still waiting for its pong, it then counts a new
 * ping, sets a one-second pong deadline and queues the ping task on the connection. The ping
 * counters and the deadline are shared connection state, guarded by the connection's monitor.
 */
package app.net.http2;

import app.ui.widgets.ThunkFunction;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okio.AsyncTimeout;

public final class PingTimeout extends AsyncTimeout {
    public final Http2Stream stream;

    public PingTimeout(Http2Stream http2Stream) {
        this.stream = http2Stream;
    }

    /**
     * exit reports whether the timeout fired while the operation ran. The catch also catches the
     * new SocketTimeoutException and rethrows it unchanged through sneakyThrow, so callers get the
     * checked exception without a throws clause.
     */
    public final void exitAndThrowIfTimedOut() {
        try {
            if (exit()) {
                throw newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // The cause is attached only when one is given; the message stays "timeout" either way.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    // Cancels the stream and schedules a ping on the connection, at most one outstanding at a time.
    @Override
    public final void timedOut() {
        this.stream.closeLater(ErrorCode.CANCEL);
        Http2Connection http2Connection = this.stream.connection;
        synchronized (http2Connection) {
            long received = http2Connection.pongsReceived;
            // Fewer pongs than pings means one ping is still outstanding, so no second one is
            // queued; the stream has already been cancelled either way.
            if (received < http2Connection.pingsSent) {
                return;
            }
            http2Connection.pingsSent++;
            // 1000000000 ns gives the pong one second to arrive.
            http2Connection.pongDeadlineNs = System.nanoTime() + 1000000000;
        }
        // The ping task is handed to the connection's task queue only after the lock is released,
        // under the connection name with a ping suffix.
        oe.c.c(http2Connection.taskQueue,
                androidx.compose.ui.input.pointer.a_2.q(new StringBuilder(), http2Connection.connectionName, " ping"), 0L,
                new ThunkFunction(http2Connection, 11), 6);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.net.http2;

/**
 * Stream handler that turns away each stream it is given by closing it with REFUSED_STREAM and no
 * cause.
 */
public final class RefuseStream extends StreamHandler {
    @Override
    public final void handle(Http2Stream stream) {
        stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}

/*
 * Computes the payload length of an HTTP/2 frame after its padding is removed, and rejects frames
 * whose padding exceeds what is left.
 */
package app.net.http2;

import androidx.compose.foundation.e0_2;

import java.io.IOException;

public abstract class PaddingCheck {
    public static int trimPadding(int length, int flags, int padding) throws IOException {
        // Flag bit 8 marks a padded frame, whose one-byte pad length field is taken off first. For
        // example, length 10, flags 8 and padding 3 give 6, while padding 10 throws because only 9
        // bytes remain.
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        throw new IOException(e0_2.n(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
    }
}

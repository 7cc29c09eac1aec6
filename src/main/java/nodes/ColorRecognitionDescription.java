/*
 * One Function0 does two unrelated jobs, chosen by which constructor ran. The String constructor
 * sets mode 0, and invoke then returns a colour-recognition log line. The FrameConnection
 * constructor sets mode 1, and invoke then sends a window update on that connection's frame writer
 * and returns VoidResult.INSTANCE.
 */
package nodes;

import androidx.compose.ui.unit.IntOffset;

import app.net.http2.FrameConnection;
import app.net.http2.FrameErrorCode;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import lang.VoidResult;

public final class ColorRecognitionDescription implements Function0 {
    public final int mode;
    /**
     * Holds a String in mode 0 and a FrameConnection in mode 1; invoke casts it by mode.
     */
    public final Object value;
    public final long offset;
    public final int precision;

    public ColorRecognitionDescription(String value, long offset, int precision) {
        this.mode = 0;
        this.value = value;
        this.offset = offset;
        this.precision = precision;
    }

	@Override
	public final Object invoke() {
		StringBuilder v;
		// Any mode other than 0 takes the connection path, so a mismatched mode would fail the
		// cast.
		switch (this.mode) {
			case 0:
				v = new StringBuilder("颜色识别：").append((String) this.value).append(", ").append(IntOffset.toString_impl(this.offset)).append(", 精度").append(this.precision);
				break;
			default:
				FrameConnection connection = (FrameConnection) this.value;
				int precision = this.precision;
				long offset = this.offset;
				try {
					connection.frameWriter.sendWindowUpdate(precision, offset);
				} catch (IOException e) {
					// A failed write closes the connection with PROTOCOL_ERROR passed as both
					// codes, and the method still returns VoidResult.INSTANCE.
					FrameErrorCode errorCode = FrameErrorCode.PROTOCOL_ERROR;
					connection.close(errorCode, errorCode, e);
				}
				return VoidResult.INSTANCE;
		}
		return v.toString();
	}

    /**
     * Precision comes before offset here, the reverse of the String constructor. Precision is
     * passed as the first argument of sendWindowUpdate.
     */
    public ColorRecognitionDescription(FrameConnection value, int precision, long offset) {
        this.mode = 1;
        this.value = value;
        this.precision = precision;
        this.offset = offset;
    }
}

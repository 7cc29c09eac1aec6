package error;

/**
 * The error a QQ request ends with (code, message, detail), as handed to an app.auth.AuthListener.
 */
public final class SdkError {
    public final int code;
    public final String message;
    public final String detail;

    public SdkError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}

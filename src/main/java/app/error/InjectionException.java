/*
 * Checked exception that carries an underlying cause, with or without a message.
 */
package app.error;

public final class InjectionException extends Exception {
    public InjectionException(String str, Throwable th) {
        super(str, th);
    }

    public InjectionException(Throwable th) {
        super(th);
    }
}

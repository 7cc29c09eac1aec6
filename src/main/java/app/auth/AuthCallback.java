/*
 * Abstract base that leaves every AuthListener callback for subclasses to implement.
 */
package app.auth;

public abstract class AuthCallback implements AuthListener {
}

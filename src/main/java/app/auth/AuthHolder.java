/*
 * Immutable holder that keeps one AuthActivity in a public final field.
 */
package app.auth;

import com.tencent.tauth.AuthActivity;

public final class AuthHolder {

    public final AuthActivity activity;

    public AuthHolder(AuthActivity authActivity) {
        activity = authActivity;
    }
}

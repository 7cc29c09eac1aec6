/*
 * Callback contract with one method each for cancel, error and success outcomes.
 */
package app.auth;

import error.SdkError;

public interface AuthListener {

    void onCancel();

    void onError(SdkError error);

    void onSuccess(Object any);
}

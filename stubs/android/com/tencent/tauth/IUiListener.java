// Stand-in for the QQ Open SDK listener interface (the QQ SDK is not available here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

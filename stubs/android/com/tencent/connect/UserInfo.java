// Stand-in for the QQ Open SDK user-info request (the QQ SDK is not available here): the request fails
// at once with a UiError.
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(Tencent.ERROR_UNAVAILABLE, "QQ is not available", null));
    }
}

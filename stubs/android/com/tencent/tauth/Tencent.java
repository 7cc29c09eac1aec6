// Stand-in for the QQ Open SDK entry point (the QQ SDK is not available here): it keeps the token and
// open id it is given; login asks the QQ app as the SDK does (request code 11101, answered to the activity's
// onActivityResult); share fails at once with a UiError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** The error code the stand-in reports: QQ cannot be reached from this build. */
    public static final int ERROR_UNAVAILABLE = -6;

    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context, String authority) {
        Tencent tencent = new Tencent();
        tencent.qqToken.setAppId(appId);
        sdkutil.JsonUtils.INSTANCE.setAppContext(context.getApplicationContext());
        return tencent;
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    /** Forgets what was found out about the installed QQ/TIM; the stand-in finds out nothing, so there is nothing to forget. */
    public static void resetTargetAppInfoCache() {
    }

    /** The QQ app's login page; its answer (key_action, key_error_code, key_response) comes back with request code 11101. */
    public void login(Activity activity, String scope, IUiListener listener) {
        android.content.Intent intent = new android.content.Intent()
                .setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity")
                .putExtra("key_action", "action_login").putExtra("scope", scope).putExtra("client_id", qqToken.getAppId());
        try {
            activity.startActivityForResult(intent, 11101);
        } catch (android.content.ActivityNotFoundException e) {
            unavailable(listener);
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        unavailable(listener);
    }

    static void unavailable(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ is not available", null));
    }
}

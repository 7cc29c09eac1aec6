// Stand-in for the QQ Open SDK user-info request (the QQ SDK is not available here): it asks QQ's
// get_user_info (host: the setting app.backend, which runs here point at the local server's stand-in;
// QQ's graph.qq.com otherwise) for the token's openid, and answers the listener on the main thread as
// the SDK does: the reply's JSONObject when ret is 0, else a UiError with ret and msg.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import java.net.URLEncoder;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String url = System.getProperty("app.backend", "https://graph.qq.com") + "/user/get_user_info?access_token="
                        + URLEncoder.encode(token.getAccessToken(), "UTF-8") + "&oauth_consumer_key=" + token.getAppId()
                        + "&openid=" + URLEncoder.encode(token.getOpenId(), "UTF-8");
                java.net.URLConnection connection = new java.net.URL(url).openConnection();
                String body;
                try (java.io.InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), "UTF-8");
                }
                org.json.JSONObject json = new org.json.JSONObject(body);
                if (json.optInt("ret", -1) == 0) main.post(() -> listener.onComplete(json));
                else main.post(() -> listener.onError(new UiError(json.optInt("ret", -1), json.optString("msg"), body)));
            } catch (Exception e) {
                main.post(() -> listener.onError(new UiError(-1, String.valueOf(e.getMessage()), null)));
            }
        }).start();
    }
}

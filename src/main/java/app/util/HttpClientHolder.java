package app.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** 共享的 OkHttpClient（连接超时 15 秒） */
public abstract class HttpClientHolder {
    /**
     * One client is shared by all requests so connections are pooled. Only the connect timeout
     * differs from the defaults.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Blocking GET of url through the shared client; returns the body bytes. A status outside
     * 200-299 or a missing body throws an IOException carrying the code and message.
     */
    public static byte[] getBytes(String url) throws java.io.IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).get().build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            okhttp3.ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException(response.code() + " " + response.message());
            }
            return body.bytes();
        }
    }
}

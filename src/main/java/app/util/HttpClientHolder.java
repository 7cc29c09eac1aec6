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
}

/*
 * Sends $content as a JSON POST body to $url through the shared HttpClientHolder.client and maps
 * the reply to a RepoResult. A 2xx reply with a body yields its text; other replies yield
 * failure(code, message), and any Exception yields failure(-1, ...). invoke copies the lambda with
 * create and runs invokeSuspend at once, so the blocking execute() runs on the caller's thread.
 */
package app.util;

import app.publish2.RepoResult;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import result.ResultFactory;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** POST 请求 JSON 请求体 */
public final class PostJsonLambda extends SuspendLambda implements Function1<Object, Object> {
    public final String $content;
    public final String $url;

    /**
     * Takes the JSON text first and the URL second. Both are plain Strings, so a swapped call
     * still compiles.
     */
    public PostJsonLambda(String str, String str2, Continuation continuation) {
        super(1, continuation);
        this.$content = str;
        this.$url = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation2) {
        return ((PostJsonLambda) create((Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new PostJsonLambda(this.$content, this.$url, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RepoResult failure;
        kotlin.ResultKt.throwOnFailure(obj);
        Response response = null;
        try {
            try {
                // 创建 RequestBody，指定为 JSON 类型
                RequestBody body = RequestBody.Companion.create(
                        $content, MediaType.Companion.get("application/json")
                );
                // The media type above has no charset, so OkHttp encodes the content as UTF-8 and
                // appends charset=utf-8 to the Content-Type header.
                Request request = new Request.Builder()
                        .url($url)
                        .post(body)
                        .build();
                response = HttpClientHolder.client.newCall(request).execute();
                ResponseBody responseBody;
                // An error status such as 500 returns failure(500, message) without reading the
                // body.
                if (!response.isSuccessful()) {
                    failure = ResultFactory.failure(response.code(), response.message());
                    return failure;
                } else if ((responseBody = response.body()) == null) {
                    failure = ResultFactory.failure(response.code(), response.message());
                    return failure;
                } else {
                    String convStr = responseBody.string();
                    if (convStr == null) {
                        failure = ResultFactory.failure(response.code(), response.message());
                        return failure;
                    } else {
                        return ResultFactory.success(convStr);
                    }
                }
            } catch (Exception e) {
                String message = e.getMessage();
                return ResultFactory.failure(-1, message == null ? "未知错误" : message);
            }
        } finally {
            if (response != null) {
                // closeQuietly swallows any exception from closing, so it cannot replace the
                // result already being returned.
                okhttp3.internal.Util.closeQuietly(response);
            }
        }
    }
}

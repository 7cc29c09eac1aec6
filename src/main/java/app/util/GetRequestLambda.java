/*
 * Performs one blocking GET on the shared HttpClientHolder.client and turns the outcome into an
 * ApiResult: the body text on success, otherwise a failure with a status code and message. invoke
 * rebuilds the lambda on the given continuation through create and runs invokeSuspend directly.
 * invokeSuspend has no suspension point, so execute() blocks the calling thread.
 */
package app.util;

import app.math.CommonUtils;
import base.Unit;
import continuation.SuspendLambda;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import io.ResponseCloser;
import repository.ApiResult;
import results.ResultFactory;

import kotlin.jvm.functions.Function1;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** 发送 GET 请求，返回响应正文或错误结果 */
public final class GetRequestLambda extends SuspendLambda implements Function1 {
    public final String $url;

    public GetRequestLambda(String str, Continuation2 continuation) {
        super(1, continuation);
        this.$url = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object continuation2) {
        return ((GetRequestLambda) create((Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation2) {
        return new GetRequestLambda(this.$url, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApiResult failure;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        // Stays null if building or executing the request throws, so the finally block closes only
        // a response that exists.
        Response response = null;
        try {
            try {
                Request request = new Request.Builder().url($url).get().build();
                response = HttpClientHolder.client.newCall(request).execute();
                ResponseBody body;
                // OkHttp counts codes 200 to 299 as successful. A 404, for example, returns
                // failure(404, message) without reading the body.
                if (!response.isSuccessful()) {
                    failure = ResultFactory.failure(response.code(), response.message());
                    return failure;
                } else if ((body = response.body()) == null) {
                    failure = ResultFactory.failure(response.code(), response.message());
                    return failure;
                } else {
                    // The whole body is read into one string here, before finally closes the
                    // response.
                    String convStr = body.string();
                    if (convStr == null) {
                        failure = ResultFactory.failure(response.code(), response.message());
                        return failure;
                    } else {
                        return ResultFactory.success(convStr);
                    }
                }
            } catch (Exception e) {
                // Any Exception, such as an invalid URL rejected by Request.Builder.url or a
                // connect timeout, becomes failure(-1, ...). It uses the fixed fallback text when
                // the exception has no message. Errors are not caught here.
                String message = e.getMessage();
                return ResultFactory.failure(-1, message == null ? "未知错误" : message);
            }
        } finally {
            if (response != null) {
                ResponseCloser.close(response);
            }
        }
    }
}

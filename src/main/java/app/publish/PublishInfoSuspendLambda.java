/*
 * Coroutine body that shares a publication. It asks PublishViewModel3.buildShareContent for the
 * link, title and summary, then hands them to WeChatHelper.shareWebpage for action type 0 or to
 * AndroidUtils.shareImage for any other type. create makes a fresh copy bound to a new completion,
 * and invoke runs that copy straight away. The body has no suspension point, so it finishes in a
 * single step.
 */
package app.publish;

import app.math.CommonUtils;
import app.util.AndroidUtils;
import app.util.WeChatHelper;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PublishInfoSuspendLambda extends SuspendLambda implements Function2 {

    public final int actionType;
    public final PublishViewModel3 viewModel;
    public final PublishInfo publishInfo;

    public PublishInfoSuspendLambda(PublishViewModel3 viewModel, PublishInfo publishInfo,
                                    Continuation completion, int actionType) {
        super(2, completion);
        this.actionType = actionType;
        this.viewModel = viewModel;
        this.publishInfo = publishInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.actionType) {

            case 0:
                return new PublishInfoSuspendLambda(viewModel, publishInfo, completion, 0);

            default:
                return new PublishInfoSuspendLambda(viewModel, publishInfo, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.actionType) {
            case 0:
                // invoke builds a new instance on every call and returns Unit whatever
                // invokeSuspend gives back. Because the body never suspends, the share call has
                // already been made by the time invoke returns.
                PublishInfoSuspendLambda suspendLambda = (PublishInfoSuspendLambda) create(scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;

            default:
                PublishInfoSuspendLambda suspendLambda2 = (PublishInfoSuspendLambda) create(scope, (Continuation) completion);
                Unit unit2 = Unit.INSTANCE;
                suspendLambda2.invokeSuspend(unit2);
                return unit2;

        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (actionType) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value is passed to CommonUtils.throwOnFailure before any share
                // content is built.
                CommonUtils.throwOnFailure(result);
                // The returned array must have at least three entries, which are read as link,
                // title and summary. A shorter array throws ArrayIndexOutOfBoundsException.
                String[] shareParts = PublishViewModel3.buildShareContent(viewModel, publishInfo);
                String url = shareParts[0];
                String title = shareParts[1];
                String summary = shareParts[2];
                WeChatHelper.shareWebpage(url, title, summary);
                return Unit.INSTANCE;

            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(result);
                String[] shareParts2 = PublishViewModel3.buildShareContent(viewModel, publishInfo);
                String url2 = shareParts2[0];
                String title2 = shareParts2[1];
                String summary2 = shareParts2[2];
                AndroidUtils.shareImage(url2, title2, summary2);
                return Unit.INSTANCE;

        }
    }
}

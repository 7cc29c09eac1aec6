/*
 * Resume state for PublishViewModel3.pollOrder. It keeps the attachment result, content, title and
 * size alive across a suspension. invokeSuspend records the result, sets the sign bit of label and
 * re-enters pollOrder with null arguments and this object.
 */
package app.publish;

import app.publish2.RepoResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishUploadContinuation extends ContinuationImpl {
    public RepoResult attachment;
    public String content;
    public Object result;
    public int label;
    public String title;
    public final PublishViewModel3 viewModel;
    public long size;

    public PublishUploadContinuation(PublishViewModel3 viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PublishViewModel3.pollOrder(this.viewModel, null, null, this);
    }
}

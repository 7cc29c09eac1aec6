/*
 * Keeps the state of a suspended PublishRepository.markUsed call, with slots for a PublishInfo, an
 * owning repository and a ParseQueries. invokeSuspend stores the outcome, marks the label and
 * re-enters markUsed.
 */
package app.publish2;

import com.evdanix.app.zalnebex.data.model.PublishInfo;

import app.util.ParseQueries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishInfoContinuation2 extends ContinuationImpl {

    public PublishInfo publishInfo;
    public PublishRepository owner;
    public ParseQueries scope;
    public Object result;
    public int resultState;
    /**
     * The repository whose markUsed is re-entered; it is fixed at construction, unlike the
     * writable owner field.
     */
    public final PublishRepository repository;

    public PublishInfoContinuation2(PublishRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;

        return repository.markUsed(null, this);
    }
}

/*
 * Carries the state of a suspended MappingCollector.emit call. On resumption, invokeSuspend saves
 * the outcome, marks the label and calls emit again with this object as its continuation.
 */
package app.publish2;

import app.flow.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {

    public Object result;
    public int resultState;
    public final MappingCollector collector;

    public EmitContinuation2(MappingCollector collector, Continuation continuation) {
        // The caller's continuation goes to the base class, which hands it the final result once
        // emit completes.
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes instead of starting over
        resultState |= 0x80000000;

        return collector.emit(null, this);
    }
}

/*
 * Holds the state of one suspended MappingCollector.emit; the collector reference is fixed at
 * construction, and each resume re-calls emit on it with null and this continuation.
 */
package app.publish2;

import app.flow.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationH1 extends ContinuationImpl {
    public final MappingCollector this$FlowCollector;
    public int label;
    public Object result;

    public EmitContinuationH1(MappingCollector p, Continuation q) {
        super(q);
        this$FlowCollector = p;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$FlowCollector.emit(null, this);
    }
}

/*
 * Suspension state for a MappingCollector.emit call; invokeSuspend saves the resumed value in
 * result, sets label's sign bit and calls emit again with null as the value and itself as the
 * continuation.
 */
package app.publish2;

import app.flow.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB1 extends ContinuationImpl {
    public final MappingCollector this$FlowCollector;
    public int label;
    public Object result;

    public EmitContinuationB1(MappingCollector p, Continuation q) {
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

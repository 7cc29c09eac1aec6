/*
 * Resumes a paused MappingCollector.emit: the constructor stores the caller's continuation through
 * ContinuationImpl, and invokeSuspend re-enters emit with this object after recording the
 * delivered result.
 */
package app.publish2;

import app.flow.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationD3 extends ContinuationImpl {
    public final MappingCollector this$FlowCollector;
    public int label;
    public Object result;

    public EmitContinuationD3(MappingCollector p, Continuation q) {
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

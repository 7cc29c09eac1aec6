/*
 * Continuation object for MappingCollector.emit with no saved locals besides label and result;
 * resumption stores the value and calls emit(null, this), returning whatever emit produces, the
 * suspended marker included.
 */
package app.publish2;

import app.flow.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationF0 extends ContinuationImpl {
    public final MappingCollector this$FlowCollector;
    public int label;
    public Object result;

    public EmitContinuationF0(MappingCollector p, Continuation q) {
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

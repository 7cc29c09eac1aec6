/*
 * Resume point for MappingCollector.emit: invokeSuspend writes the delivered value to result, sets
 * label's sign bit and hands emit's return value back to the coroutine runtime.
 */
package app.publish2;

import app.flow.mapping.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationH4 extends ContinuationImpl {
    public final MappingCollector this$FlowCollector;
    public int label;
    public Object result;

    public EmitContinuationH4(MappingCollector p, Continuation q) {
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

/*
 * Resumable frame for MappingCollector.emit that keeps no saved values, only the label and the
 * latest result.
 */
package app.publish2;

import app.flow.mapping.MappingCollector;

public final class EmitContinuation extends na.c {

    public Object $result;
    public int label;

    public final MappingCollector collector;

    public EmitContinuation(MappingCollector mappingCollector, la.c completion) {
        super(completion);
        collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        $result = result;
        // Mark the frame as resumed before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        // emit receives null for its value and this frame as its last argument.
        return collector.emit(null, this);
    }
}

/*
 * Holds resume state for TextLoopNode.onExecute. The current child node, the list iterator, the
 * mode and the index are kept in fields between calls. Each invokeSuspend stores the incoming
 * value, sets the sign bit of label and re-enters onExecute.
 */
package nodes;

import com.evdanix.app.zalnebex.core.node.Node;

import java.util.Iterator;

public final class LoopContinuation extends na.c {

    public Node child;

    public Iterator iterator;

    public int mode;

    public int index;

    public Object result;

    public int label;

    public final TextLoopNode node;

    public LoopContinuation(TextLoopNode node, la.c completion) {
        super(completion);
        this.node = node;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.node.onExecute(this);
    }
}

/*
 * Holds the suspended state of ComponentUtil.onExecute, including a source collection, an
 * iterator, a current item, a destination and index and size counters. Resuming stores the value,
 * flags label and calls onExecute again with itself.
 */
package nodes;

import java.util.Collection;
import java.util.Iterator;

public final class TextContinuation extends na.c {
    public String text;
    /**
     * None of these fields is written in this class, because invokeSuspend sets only result and
     * label.
     */
    public Collection source;
    public Iterator iterator;
    public String item;
    public Collection destination;
    public int index;
    public int size;
    public Object result;
    public int label;
    public final ComponentUtil owner;

    public TextContinuation(ComponentUtil owner, la.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return owner.onExecute(this);
    }
}

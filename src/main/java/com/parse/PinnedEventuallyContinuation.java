package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on a queue and an eventually pin that forwards to one of two handlers, selected by
 * {@link #kind}.
 */
public final class PinnedEventuallyContinuation implements Continuation {
    public final int kind;

    public final ParsePinningEventuallyQueue queue;

    public final EventuallyPin pin;

    public PinnedEventuallyContinuation(
            ParsePinningEventuallyQueue queue,
            EventuallyPin pin,
            int kind) {
        this.kind = kind;
        this.queue = queue;
        this.pin = pin;
    }

    @Override
    public final Object then(final Task task) {
        // Both handlers receive the queue, pin and task in that order. Kind 0 picks the first
        // handler; any other value picks the second.
        switch (this.kind) {
            case 0:
                return ParsePinningEventuallyQueue.continueWithPin1(queue, pin, task);
            default:
                return ParsePinningEventuallyQueue.continueWithPin2(queue, pin, task);
        }
    }
}

/*
 * Binds a pinning queue to a task chain. When the prior task finishes, it passes the queue and
 * that task to one of five queue handlers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on the pinning queue that forwards to one of several handlers, selected by
 * {@link #kind}.
 */
public final class PinningQueueContinuation
    implements Continuation {
  public final int kind;

  public final ParsePinningEventuallyQueue queue;

  public PinningQueueContinuation(ParsePinningEventuallyQueue queue, int kind) {
    this.kind = kind;
    this.queue = queue;
  }

  @Override
  public final Object then(Task task) {
    // Kinds 0 to 3 map to the first four handlers. A kind of 4, or any other value, reaches the
    // fifth.
    switch (this.kind) {
      case 0:
        return ParsePinningEventuallyQueue.continueWithQueue1(this.queue, task);
      case 1:
        return ParsePinningEventuallyQueue.continueWithQueue2(this.queue, task);
      case 2:
        return ParsePinningEventuallyQueue.continueWithQueue3(this.queue, task);

      case 3:
        return ParsePinningEventuallyQueue.continueWithQueue4(this.queue, task);
      default:
        return ParsePinningEventuallyQueue.continueWithQueue5(this.queue, task);
    }
  }
}

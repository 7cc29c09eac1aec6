/*
 * Captures a pinning queue, a REST command, an object and a completion source so that a task chain
 * can resume in one of two queue handlers. Both handlers receive the object first, then the queue
 * and the command, then the finished task, with the completion source last.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

/**
 * Continuation on a queued command that forwards to one of two handlers; the constructor used
 * picks the handler.
 */
public final class PinningEventuallyContinuation implements Continuation {
  public final int kind;

  public final ParsePinningEventuallyQueue queue;
  public final ParseRESTCommand command;
  public final TaskCompletionSource completion;
  public final ParseObject object;

  /**
   * Takes the command before the object and sets kind 0. Passing those two arguments the other way
   * round selects the second constructor and therefore the other handler.
   */
  public PinningEventuallyContinuation(
      ParsePinningEventuallyQueue queue,
      ParseRESTCommand command,
      ParseObject parseObject,
      TaskCompletionSource completion) {
    this.kind = 0;
    this.queue = queue;
    this.command = command;
    this.object = parseObject;
    this.completion = completion;
  }

  /**
   * Taking the object before the command sets kind 1.
   */
  public PinningEventuallyContinuation(
          ParsePinningEventuallyQueue queue,
          ParseObject parseObject,
          ParseRESTCommand command,
          TaskCompletionSource completion) {
    this.kind = 1;
    this.queue = queue;
    this.object = parseObject;
    this.command = command;
    this.completion = completion;
  }

  @Override
  public final Object then(Task task) {
    switch (this.kind) {
      case 0:
        return ParsePinningEventuallyQueue.continueWithCommand1(this.object, this.queue, this.command, task, this.completion);
      default:
        return ParsePinningEventuallyQueue.continueWithCommand2(this.object, this.queue, this.command, task, this.completion);
    }
  }
}

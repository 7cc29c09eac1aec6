/*
 * Bundles a network object controller, an object state and a decoder so that a task chain can
 * resume in one of three controller handlers. Each handler receives all three values in that
 * order, followed by the completed task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on an object state and decoder that forwards to one of several handlers, selected
 * by {@link #kind}.
 */
public final class NetworkObjectContinuation
    implements Continuation {
  public final int kind;

  public final NetworkObjectController controller;
  public final ParseObject.State state;
  public final ParseDecoder decoder;

  public NetworkObjectContinuation(
      NetworkObjectController networkObjectController,
      ParseObject.State state,
      ParseDecoder decoder, int kind) {
    this.kind = kind;
    this.controller = networkObjectController;
    this.state = state;
    this.decoder = decoder;
  }

  @Override
  public final Object then(Task task) {
    // Kinds 0 and 1 are explicit. A kind of 2, or any other value, goes to the third decoder
    // handler.
    switch (this.kind) {
      case 0:
        return NetworkObjectController.continueWithDecoder1(this.controller, this.state, this.decoder, task);
      case 1:
        return NetworkObjectController.continueWithDecoder2(this.controller, this.state, this.decoder, task);
      default:
        return NetworkObjectController.continueWithDecoder3(this.controller, this.state, this.decoder, task);
    }
  }
}

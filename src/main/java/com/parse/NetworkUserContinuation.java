package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on the network user controller that forwards to one of two handlers, selected by
 * {@link #kind}.
 */
public final class NetworkUserContinuation
    implements Continuation {
  public final int kind;

  public final NetworkUserController controller;

  public NetworkUserContinuation(NetworkUserController controller, int kind) {
    this.kind = kind;
    this.controller = controller;
  }

  @Override
  public final Object then(Task task) {
    // Kind 0 selects the first handler; any other value selects the second.
    switch (this.kind) {
      case 0:
        return NetworkUserController.continueWithController1(controller, task);

      default:
        return NetworkUserController.continueWithController2(controller, task);
    }
  }
}

package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on a {@link Capture} that forwards to one of several handlers, selected by
 * {@link #kind}.
 */
public final class CaptureContinuation implements Continuation {
  public final int kind;

  /**
   * The Capture is held by reference, so a value a handler sets in it is visible to anyone holding
   * the same Capture.
   */
  public final Capture capture;

  public CaptureContinuation(Capture foundState, int kind) {
    this.kind = kind;
    this.capture = foundState;
  }

  @Override
  public final Object then(Task task) {
    // Kinds 0 and 1 go to offline store handlers. Any other value sends the capture to the command
    // cache instead.
    switch (this.kind) {
      case 0:
        return OfflineStore.continueWithCapture1(this.capture, task);
      case 1:
        return OfflineStore.continueWithCapture2(this.capture, task);
      default:
        return ParseCommandCache.continueWithCapture(this.capture, task);
    }
  }
}

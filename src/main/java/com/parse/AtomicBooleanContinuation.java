package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Continuation on a shared flag that forwards to one of several handlers, selected by
 * {@link #kind}.
 */
public final class AtomicBooleanContinuation
    implements Continuation {
  public final int kind;

  /**
   * The handler receives this same AtomicBoolean object, not a copy. A change it makes is seen by
   * every holder of the reference.
   */
  public final AtomicBoolean wasCurrentParseUser;

  public AtomicBooleanContinuation(int kind, final AtomicBoolean wasCurrentParseUser) {
    this.kind = kind;
    this.wasCurrentParseUser = wasCurrentParseUser;
  }

  @Override
  public final Object then(Task task) {
    // Kind 0 selects the first handler; any other value selects the second.
    switch (this.kind) {
      case 0:
        return ParseObject.continueWithFlag1(this.wasCurrentParseUser, task);
      default:
        return ParseObject.continueWithFlag2(this.wasCurrentParseUser, task);
    }
  }
}

package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

/**
 * Continuation on a string that forwards to one of two handlers, selected by {@link #kind}.
 */
public final class StringContinuation implements Continuation {
  public final int kind;

  public final String value;

  public StringContinuation(String value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object then(Task task) {
    // Kind 0 sends the string to the offline store; any other value sends it to ParseConfig.
    switch (this.kind) {
      case 0:
        return OfflineStore.continueWithString(this.value, task);
      default:
        return ParseConfig.continueWithString(this.value, task);
    }
  }
}

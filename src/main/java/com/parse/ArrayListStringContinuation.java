package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.ArrayList;

/**
 * Continuation on a list of objects and a string that forwards to one of two handlers, selected by
 * {@link #kind}.
 */
public final class ArrayListStringContinuation implements Continuation {
  public final int kind;

  /**
   * The list is held by reference. The handler sees the caller's list, including changes made to
   * it before the task runs.
   */
  public final ArrayList toSave;

  public final String sessionToken;

  public ArrayListStringContinuation(ArrayList toSave, String sessionToken, int kind) {
    this.kind = kind;
    this.toSave = toSave;
    this.sessionToken = sessionToken;
  }

  @Override
  public final Object then(Task task) {
    // Kind 0 selects the first handler; any other value selects the second. Both handlers get the
    // list before the token.
    switch (this.kind) {
      case 0:
        return ParseObject.continueWithObjectsAndString1(this.toSave, this.sessionToken, task);
      default:
        return ParseObject.continueWithObjectsAndString2(this.toSave, this.sessionToken, task);
    }
  }
}

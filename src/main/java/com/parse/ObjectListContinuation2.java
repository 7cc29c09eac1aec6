/*
 * Carries a session token and a list of objects into a task chain. It hands both, token first, to
 * one of three object handlers along with the completed task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

/**
 * Continuation on a list of objects that forwards to one of several handlers, selected by
 * {@link #kind}.
 */
public final class ObjectListContinuation2
    implements Continuation {
  public final int kind;

  public final List objects;
  public final String sessionToken;

  /**
   * Shortcut constructor that fixes kind 0 and takes the same token-then-list order as the other
   * constructor.
   */
  public ObjectListContinuation2(String sessionToken, List objects) {
    this.kind = 0;
    this.sessionToken = sessionToken;
    this.objects = objects;
  }

  public ObjectListContinuation2(int kind, String sessionToken, List objects) {
    this.kind = kind;
    this.objects = objects;
    this.sessionToken = sessionToken;
  }

  @Override
  public final Object then(Task task) {
    // Kind 2, or any value other than 0 and 1, reaches the third handler.
    switch (this.kind) {
      case 0:
        return ParseObject.continueWithObjectList1(this.sessionToken, this.objects, task);
      case 1:
        return ParseObject.continueWithObjectList2(this.sessionToken, this.objects, task);
      default:
        return ParseObject.continueWithObjectList3(this.sessionToken, this.objects, task);
    }
  }
}
